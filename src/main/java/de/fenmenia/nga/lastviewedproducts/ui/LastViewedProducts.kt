package de.fenmenia.nga.lastviewedproducts.ui

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalResources
import androidx.lifecycle.Lifecycle
import com.ralnenix.ogkit.ui.catalog.ConsentBanner
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.compose.LargeScreenContainer
import com.ralnenix.ogkit.ui.compose.OGKitScaffold
import com.ralnenix.ogkit.ui.compose.OnLifecycleEvent
import com.ralnenix.ogkit.ui.resilience.ErrorHandling
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun LastViewedProducts(route: LastViewedProductsRoute) {
    val scope = LocalCatalogScope.current
    val model = koinViewModel<LastViewedProductsViewModel>()
    // Remembered so the same snackbar host survives recomposition; a new one would drop a snackbar
    // already showing.
    val state = remember { SnackbarHostState() }

    model.HandleEffect(state)
    model.AutoRefresh()
    scope.ConsentBanner()

    // Each new state is crossfaded in, and ErrorHandling shows an error with a retry that sends
    // Refresh.
    val uiState by model.state.collectAsState()
    scope.OGKitScaffold(
        topBar = { LastViewedProductsTopBar(scope) },
        snackbarHost = { SnackbarHost(state) },
    ) { values ->
        Crossfade(targetState = uiState) { either ->
            ErrorHandling(either, { model.onEvent(Event.Refresh) }) { lastViewedProducts ->
                LargeScreenContainer(modifier = Modifier.padding(values).consumeWindowInsets(values)) {
                    // The scaffold scope is passed on so the content can use it inside the large
                    // screen container.
                    LargeScreenContent(lastViewedProducts, route, this@OGKitScaffold, model)
                }
            }
        }
    }
}

// Shows the view model's effects as snackbars; restarts when the resources change.
@Composable
private fun LastViewedProductsViewModel.HandleEffect(state: SnackbarHostState) {
    val resources = LocalResources.current
    // Keyed on resources so messages are resolved against the current configuration; collection
    // restarts if they change.
    LaunchedEffect(resources) {
        // Effects are shown one at a time, since showSnackbar suspends until the previous snackbar
        // is dismissed.
        effect.collect { effect ->
            state.showSnackbar(effect.message(resources))
        }
    }
}

// Reloads the list every time the screen is resumed.
@Composable
private fun LastViewedProductsViewModel.AutoRefresh() {
    // This also fires on the first resume, so the initial load goes through Refresh as well.
    OnLifecycleEvent(Lifecycle.Event.ON_RESUME) {
        onEvent(Event.Refresh)
    }
}
