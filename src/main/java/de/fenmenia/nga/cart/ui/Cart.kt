package de.fenmenia.nga.cart.ui

import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import com.ralnenix.ogkit.navigation.SafeLocalTabContext
import com.ralnenix.ogkit.tracking.TrackScreenView
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBar
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitle
import com.ralnenix.ogkit.ui.compose.LargeScreenContainer
import com.ralnenix.ogkit.ui.compose.OGKitScaffold
import com.ralnenix.ogkit.ui.compose.OnLifecycleEvent
import com.ralnenix.ogkit.ui.loading.LoadingState
import com.ralnenix.ogkit.web.ui.WebFragmentViewModel
import com.ralnenix.ogkit.web.ui.WebViewScreen
import de.fenmenia.nga.cart.CartRoute
import de.fenmenia.nga.landmark.filterNotNullValues
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import pl.fenmenia.R

/**
 * The cart destination: once the cart state is loaded, an empty cart shows the native empty state
 * and a filled cart the web basket.
 */
@Composable
fun Cart(route: CartRoute) {
    val scope = LocalCatalogScope.current
    // Without a key there is one CartViewModel per owner, shared across routes. A change in
    // route.url does not create a new one.
    val viewModel = koinViewModel<CartViewModel>()
    val state by viewModel.state.collectAsState()

    // Nothing is shown until the view model has derived a cart state from badges and login.
    (state as? LoadingState.Loaded<*>)?.let { loaded ->
        scope.CartContent(route, viewModel, loaded.value as CartState)
    }
}

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
private fun CatalogScope.CartContent(route: CartRoute, viewModel: CartViewModel, cartState: CartState) {
    // Only isEmpty chooses between the native screen and the web screen. isLoggedIn matters only
    // for the empty state's buttons.
    if (cartState.isEmpty) {
        // The badges are refreshed on every resume, so items added elsewhere replace the empty state.
        OnLifecycleEvent(Lifecycle.Event.ON_RESUME) { viewModel.onEvent(Event.Refresh) }
        OGKitScaffold(
            topBar = { TopAppBar(TopAppBarTitle.fromString(stringResource(R.string.cart_title))) },
        ) { padding ->
            LargeScreenContainer(
                modifier = Modifier.fillMaxSize().padding(padding).consumeWindowInsets(padding),
            ) {
                // Tracking sits inside the empty-state container, so this screen view is recorded
                // only while the cart is empty.
                TrackScreenView("cart", mapOf("type" to "empty", "deeplinkUrl" to route.url).filterNotNullValues())
                EmptyStateScreen(cartState.isLoggedIn) { event: Event -> viewModel.onEvent(event) }
            }
        }
    } else {
        // The web view model is defined with its ViewModelArgs as a parameter, as WebScreen passes them.
        val tabContext = SafeLocalTabContext.current
        // Without a key, the arguments given at first creation stay with the view model. A later
        // route.url or tabContext does not replace them.
        WebViewScreen(koinViewModel<WebFragmentViewModel> { parametersOf(WebFragmentViewModel.ViewModelArgs(route.url, null, tabContext)) })
    }
}
