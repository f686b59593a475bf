/*
 * Shows the first-run onboarding screen and routes the user's choices to OnboardingViewModel. The
 * activity renders the view model's state and reacts to its one-shot effects. The deep link and
 * calling package go into the view model in onCreate. Only the Onboarding state draws the screen,
 * adding the tenant selection dialog when either flag is set. Effects either recreate the activity
 * or start another activity and finish this one.
 */
package com.ralnenix.ogkit.onboarding

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.ReportDrawn
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import com.ralnenix.ogkit.base.BaseActivity
import com.ralnenix.ogkit.onboarding.elements.OnboardingScreen
import com.ralnenix.ogkit.tenantselection.TenantSelection
import com.ralnenix.ogkit.tracking.TrackScreenView
import com.ralnenix.ogkit.ui.OGThemeProvider
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.catalog.MutableElementCatalog
import com.ralnenix.ogkit.ui.util.DefaultColorIsLight
import com.ralnenix.ogkit.ui.util.getSystemBarStyle
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.ralnenix.ogkit.onboarding.OnboardingContract.State
import com.ralnenix.ogkit.onboarding.OnboardingContract.State.Loading
import com.ralnenix.ogkit.onboarding.OnboardingContract.State.Onboarding

/**
 * The purpose of this screen is to give the user a brief insight of the highlighted features and which flows can be
 * triggered from this view.
 */
class OnboardingActivity : BaseActivity() {
    /**
     * Single source of state and effects; UI events flow back through vm::onEvent, so the screen
     * never changes state itself.
     */
    private val vm: OnboardingViewModel by viewModel()
    private val composableThemeProvider: OGThemeProvider by inject()

    @Composable
    private fun Content(scope: CatalogScope) {
        TrackScreenView("ftue")
        // collectAsState recomposes HandleState with each new state the view model emits.
        HandleState(scope, vm.state.collectAsState().value)
        HandleEffect()
    }

    @Composable
    private fun HandleEffect() {
        // The Unit key starts this collection once and keeps it while the composable is shown, so
        // a recomposition does not restart it or handle an effect twice.
        LaunchedEffect(Unit) {
            vm.effect.collect { effect -> effect.handle(this@OnboardingActivity) }
        }
    }

    @Composable
    private fun HandleState(scope: CatalogScope, state: State) {
        // Loading and both Done states draw nothing, leaving only the empty full-size Box.
        when (state) {
            is Loading -> Unit
            is OnboardingContract.State.Done, is OnboardingContract.State.DoneFromCallerApp -> Unit
            is Onboarding -> {
                // Reports the activity as fully drawn only once real onboarding content is
                // composed, so the Loading phase counts toward startup time.
                ReportDrawn()

                OnboardingScreen(
                    catalogScope = scope,
                    onEvent = vm::onEvent,
                    localeText = state.localeText,
                    localeImagePainter = state.localeIcon.getPainter(),
                    isLoginVisible = state.showLoginButton,
                    isRegisterVisible = state.showRegisterButton,
                    isLocaleIndicatorVisible = state.showLocaleIndicator,
                )

                // Either flag opens tenant selection. A chosen tenant comes back through the tenant
                // flow, which rebuilds the state with the selection closed.
                if (state.showTenantSelectionOnStartup || state.showTenantSelection) {
                    scope.TenantSelection(
                        onDialogDismiss = { vm.onEvent(OnboardingContract.Event.CloseTenantSelection) },
                        navigateBackLabel = null,
                        onTenantChanged = null,
                    )
                }
            }
        }
    }

    /**
     * Runs on the activity passed in rather than on the composition, because both branches end or
     * rebuild the activity.
     */
    private fun OnboardingContract.Effect.handle(activity: Activity) {
        when (this) {
            // Recreating runs onCreate again, which reassigns the deep link and calling package
            // before the new content collects state.
            OnboardingContract.Effect.RecreateView -> activity.recreate()
            is OnboardingContract.Effect.LaunchIntent -> {
                activity.startActivity(futureIntent.toIntent(activity))
                // Finishing after the launch keeps onboarding off the back stack, so Back from the
                // next screen does not return here.
                activity.finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Enabling Edge to Edge with transparent system bars
        enableEdgeToEdge(
            statusBarStyle = getSystemBarStyle(Color.Transparent, DefaultColorIsLight),
            navigationBarStyle = getSystemBarStyle(Color.Transparent, DefaultColorIsLight),
        )

        // Both values are read from the launching intent on every onCreate; callingPackage is null
        // unless the activity was started for a result.
        vm.deeplink = intent?.data
        vm.callingApp = callingPackage

        setContent {
            composableThemeProvider.ComposeTheme {
                val elementCatalog: MutableElementCatalog = get()
                val catalogScope = CatalogScope(elementCatalog)
                // The scope is provided as a composition local for nested elements and also passed
                // directly to Content, which uses it to call TenantSelection.
                CompositionLocalProvider(LocalCatalogScope provides catalogScope) {
                    Box(modifier = Modifier
                        .semantics {  }
                        .fillMaxSize()) {
                        Content(catalogScope)
                    }
                }
            }
        }
    }
}
