/*
 * Hosts the account tab: takes the view model from Koin, collects its state, asks it to refresh on
 * each resume, tracks a screen view and draws the content inside the app theme. Effects take a
 * separate path: a LaunchedEffect collects the view model's shared effect flow while the screen is
 * composed and carries each one out with the Context.
 */
package de.fenmenia.nga.mybonprix.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import com.ralnenix.ogkit.tracking.TrackScreenView
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.compose.OnLifecycleEvent
import de.fenmenia.nga.ui.theme.FenmeniaTheme
import kotlinx.coroutines.flow.SharedFlow
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun MyFenmeniaScreen() {
    val catalogScope = LocalCatalogScope.current
    val viewModel: MyFenmeniaViewModel = koinViewModel<MyFenmeniaViewModel>()
    // Each new state triggers a recomposition of the content.
    val state by viewModel.state.collectAsState()

    HandleEffect(viewModel.effect)
    // Runs on every resume, so coming back from a web page reloads login and account data.
    OnLifecycleEvent(Lifecycle.Event.ON_RESUME) {
        viewModel.onResume()
    }
    TrackScreenView("mybonprix")

    FenmeniaTheme {
        MyFenmeniaContent(catalogScope, viewModel, state)
    }
}

@Composable
fun HandleEffect(effect: SharedFlow<MyFenmeniaContract.Effect>) {
    val context = LocalContext.current
    // Keyed on Unit, the collector starts once when this enters composition and keeps the Context
    // it had then.
    LaunchedEffect(Unit) {
        collectEffect(effect, context)
    }
}


/**
 * The screen's scaffold (top bar with inbox and settings, the account content below), reading the
 * latest [state].
 */
@Composable
internal fun MyFenmeniaContent(
    scope: CatalogScope,
    model: MyFenmeniaViewModel,
    state: MyFenmeniaContract.State,
) {
    // MyFenmeniaScreenScaffold returns a composable lambda, which the trailing () invokes right
    // away; the state goes in wrapped by rememberUpdatedState so the scaffold reads the newest
    // state.
    MyFenmeniaScreenScaffold(scope, model, rememberUpdatedState(state), 0)()
}

/**
 * Carries out the view model's effects: the installation id goes to the clipboard.
 */
internal suspend fun collectEffect(effect: SharedFlow<MyFenmeniaContract.Effect>, context: Context) {
    // collect runs until the LaunchedEffect is cancelled; if no clipboard service is returned,
    // nothing is copied.
    effect.collect {
        when (it) {
            is MyFenmeniaContract.Effect.CopyInstallationID ->
                context.getSystemService(ClipboardManager::class.java)
                    ?.setPrimaryClip(ClipData.newPlainText("installationId", it.installationId))
        }
    }
}
