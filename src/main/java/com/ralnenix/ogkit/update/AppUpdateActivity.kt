/*
 * Shows an app update screen and carries out the update steps its view model asks for. The
 * activity collects the view model's effect stream and turns each effect into an action: starting
 * the in-app update through the view model, opening a URI with ACTION_VIEW, or restarting the
 * app's launch task. Its Compose content reads the view model's state and passes the header, body
 * and button texts into AppUpdateScreen. The screen's button sends OnUpdateSelect back to the view
 * model. AppUpdateScreen lays out a catalog-supplied icon above a centered title, description and
 * primary button.
 */
package com.ralnenix.ogkit.update

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.ralnenix.ogkit.base.BaseActivity
import com.ralnenix.ogkit.ui.OGThemeProvider
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.MutableElementCatalog
import com.ralnenix.ogkit.ui.catalog.elements.PrimaryButton
import com.ralnenix.ogkit.ui.compose.ImageContentLayout
import com.ralnenix.ogkit.ui.compose.LargeScreenContainer
import com.ralnenix.ogkit.ui.compose.OGKitScaffold
import com.ralnenix.ogkit.ui.theme.LocalOGTypography
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class AppUpdateActivity : BaseActivity() {

    /**
     * The viewModel delegate gets the view model through Koin, tied to this activity so it
     * survives configuration changes; inject resolves the theme provider lazily on first use.
     */
    private val viewModel: AppUpdateViewModel by viewModel()
    private val composableThemeProvider: OGThemeProvider by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Carries out the view model's effects from onCreate, tied to the activity lifecycle, so
        // collecting stops when the activity is destroyed; the in-app update flow is started from
        // this activity.
        lifecycleScope.launch {
            viewModel.effect.collect { effect ->
                when (effect) {
                    // The activity does not start the update itself; it sends the view model an
                    // event carrying this activity instance, so the view model makes the update
                    // call with it.
                    AppUpdateContract.Effect.TriggerInAppUpdate ->
                        viewModel.onEvent(AppUpdateContract.Event.OnPerformInAppUpdate(this@AppUpdateActivity))
                    is AppUpdateContract.Effect.LaunchIntentForUri ->
                        startActivity(Intent(Intent.ACTION_VIEW, effect.uri))
                    // If the package has no launch intent, getLaunchIntentForPackage returns null
                    // and this effect does nothing; makeRestartActivityTask builds an intent that
                    // clears the task and starts the launcher activity as its root.
                    AppUpdateContract.Effect.RestartApp ->
                        packageManager.getLaunchIntentForPackage(packageName)?.let { launchIntent ->
                            startActivity(Intent.makeRestartActivityTask(launchIntent.component))
                            // finishAffinity finishes this activity and those below it in the task
                            // with the same affinity, so none stay behind the restarted one.
                            finishAffinity()
                        }
                }
            }
        }

        setContent {
            composableThemeProvider.ComposeTheme {
                // The catalog comes from the activity's Koin scope; CatalogScope wraps it so
                // catalog elements such as the icon and primary button can be retrieved inside the
                // screen.
                @OptIn(KoinInternalApi::class)
                val catalog = getKoinScope().get<MutableElementCatalog>()
                val catalogScope = CatalogScope(catalog)
                // collectAsState recomposes the screen on every new state, and each text is
                // resolved with getText during composition.
                val state by viewModel.state.collectAsState()
                AppUpdateScreen(
                    scope = catalogScope,
                    title = state.headerText.getText(),
                    description = state.bodyText.getText(),
                    buttonText = state.buttonText.getText(),
                    buttonClick = { viewModel.onEvent(AppUpdateContract.Event.OnUpdateSelect) }
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 is checked, and a result other than RESULT_OK is just logged; no
        // other action is taken.
        if (requestCode == 1 && resultCode != RESULT_OK) {
            Timber.e("In-app update failed with result code: $resultCode")
        }
    }

    companion object
}

/**
 * A screen for showing an app update screen.
 *
 * @param scope The catalog scope providing context and configuration
 * @param title The title of the app update screen
 * @param description The description of the app update screen
 * @param buttonText The text displayed on the update button
 * @param buttonClick Callback triggered when the update button is clicked
 * @see [ForceUpdateIcon]
 * @see [ImageContentLayout]
 * @see [OGKitScaffold]
 */
@Composable
fun AppUpdateScreen(
    scope: CatalogScope,
    title: String,
    description: String,
    buttonText: String,
    buttonClick: () -> Unit,
) {
    // with(scope) makes the CatalogScope the receiver, so the ForceUpdateIcon extension can be
    // called directly.
    with(scope) {
        OGKitScaffold { paddingValues ->
            LargeScreenContainer(
                modifier = Modifier
                    .padding(paddingValues)
                    .consumeWindowInsets(paddingValues),
            ) {
                ImageContentLayout {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.BottomCenter,
                    ) {
                        // The Box fills its space and pins the icon to its bottom center.
                        ForceUpdateIcon()
                    }
                    Column(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The Column aligns to Start, but each text fills the width with
                        // TextAlign.Center, so it still appears centered; the button centers
                        // itself through align.
                        Text(
                            text = title,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 8.dp),
                            textAlign = TextAlign.Center,
                            style = LocalOGTypography.current.headline.L,
                        )
                        Text(
                            text = description,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 8.dp),
                            textAlign = TextAlign.Center,
                            style = LocalOGTypography.current.copy.M,
                        )
                        // PrimaryButton needs the receiver of OGKitScaffold's content lambda,
                        // named explicitly because the nested lambdas bring their own receivers;
                        // the test tag lets UI tests find the button.
                        this@OGKitScaffold.PrimaryButton(
                            text = buttonText,
                            onClick = buttonClick,
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(top = 24.dp)
                                .testTag("appUpdate_buttonUpdate"),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Displays the force update icon.
 *
 * @receiver The catalog scope providing access to the component retrieval
 * @param modifier Optional [Modifier] for the icon container
 * @see [CatalogScope]
 */
@Composable
fun CatalogScope.ForceUpdateIcon(
    modifier: Modifier = Modifier,
) {
    // No drawing happens here; the catalog is asked for the element matching a ForceUpdateIconSpec
    // that carries the modifier.
    retrieve(ForceUpdateIconSpec(modifier))
}
