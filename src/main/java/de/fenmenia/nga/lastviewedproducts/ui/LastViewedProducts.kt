/*
 * Shows the last viewed products screen. It takes its view model from Koin, starts a snackbar
 * collector for the model's effects and a refresh on each resume, shows the consent banner, then
 * renders the model's state inside a scaffold. The state passes through loading handling, then
 * error handling of the loaded Either, and only a successful product list reaches
 * LargeScreenContent together with the route and the scaffold scope. User actions go back to the
 * model as Event values through onEvent.
 */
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
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import androidx.compose.animation.AnimatedContentScope
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.ui.loading.LoadingHandling
import com.ralnenix.ogkit.ui.loading.LoadingState
import de.fenmenia.nga.api.lastviewedproducts.LastViewedProduct
import de.fenmenia.nga.consent.ConsentBanner
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.compose.LargeScreenContainer
import com.ralnenix.ogkit.ui.compose.OGKitScaffold
import com.ralnenix.ogkit.ui.compose.OnLifecycleEvent
import com.ralnenix.ogkit.ui.resilience.ErrorHandling
import org.koin.compose.viewmodel.koinViewModel

/** Content of the last viewed products destination, built from the route stored in the back stack entry. */
@JvmField
val lastViewedProductsContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { navBackStackEntry ->
    LastViewedProducts(navBackStackEntry.toRoute<LastViewedProductsRoute>())
}

@Composable
fun LastViewedProducts(route: LastViewedProductsRoute) {
    val scope = LocalCatalogScope.current
    val model = koinViewModel<LastViewedProductsViewModel>()
    // Remembered so the snackbar host and the effect collector share one state across
    // recompositions.
    val state = remember { SnackbarHostState() }

    // showSnackbar suspends until the snackbar is dismissed, so queued effects appear one at a
    // time.
    model.HandleEffect(state)
    model.AutoRefresh()
    scope.ConsentBanner()

    // Each new state recomposes the Crossfade, which fades from the previous state to the new one.
    val uiState by model.state.collectAsState()
    scope.OGKitScaffold(
        topBar = { LastViewedProductsTopBar(scope) },
        snackbarHost = { SnackbarHost(state) },
    ) { values ->
        Crossfade(targetState = uiState) { loadingState ->
            // The view model's loaded state carries the repository's Either.
            LoadingHandling(loadingState) {
                // Generic arguments are erased, so at runtime only the Either type is checked; the
                // list element type is assumed.
                @Suppress("UNCHECKED_CAST")
                val either = (loadingState as LoadingState.Loaded<*>).value as Either<List<LastViewedProduct>>
                // The retry action sends Refresh, the same event the resume handler sends.
                ErrorHandling(either, { model.onEvent(Event.Refresh) }) { lastViewedProducts ->
                    LargeScreenContainer(modifier = Modifier.padding(values).consumeWindowInsets(values)) {
                        LargeScreenContent(lastViewedProducts, route, this@OGKitScaffold, model)
                    }
                }
            }
        }
    }
}

// Shows the view model's effects as snackbars; restarts when the resources change.
@Composable
private fun LastViewedProductsViewModel.HandleEffect(state: SnackbarHostState) {
    val resources = LocalResources.current
    LaunchedEffect(resources) {
        // Effect text is resolved against the current resources when it is shown.
        effect.collect { effect ->
            state.showSnackbar(effect.message(resources))
        }
    }
}

// Reloads the list every time the screen is resumed.
@Composable
private fun LastViewedProductsViewModel.AutoRefresh() {
    OnLifecycleEvent(Lifecycle.Event.ON_RESUME) {
        onEvent(Event.Refresh)
    }
}
