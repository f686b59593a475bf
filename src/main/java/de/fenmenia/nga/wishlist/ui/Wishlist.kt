package de.fenmenia.nga.wishlist.ui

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
import de.fenmenia.nga.landmark.filterNotNullValues
import de.fenmenia.nga.wishlist.WishlistRoute
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import pl.fenmenia.R

/**
 * The wishlist destination (source form of the compiled wishlist branches of CartComposeLambda, CartContentLambda,
 * CartScreenLambda and VideofeedEffectLambda): once the state is loaded, an empty wishlist shows the native empty
 * state and a filled one the web wishlist.
 */
@Composable
fun Wishlist(route: WishlistRoute) {
    val scope = LocalCatalogScope.current
    val viewModel = koinViewModel<WishlistViewModel>()
    // Nothing is drawn until the state is Loaded; any other state leaves the destination blank.
    val state by viewModel.state.collectAsState()

    (state as? LoadingState.Loaded<*>)?.let { loaded ->
        scope.WishlistContent(route, viewModel, loaded.value as WishListState)
    }
}

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
private fun CatalogScope.WishlistContent(route: WishlistRoute, viewModel: WishlistViewModel, wishListState: WishListState) {
    if (wishListState.isEmpty) {
        // The badges are refreshed on every resume, so items added elsewhere replace the empty state.
        OnLifecycleEvent(Lifecycle.Event.ON_RESUME) { viewModel.onEvent(Event.Refresh) }
        OGKitScaffold(
            topBar = { TopAppBar(TopAppBarTitle.fromString(stringResource(R.string.wishlist_title))) },
        ) { padding ->
            LargeScreenContainer(
                modifier = Modifier.fillMaxSize().padding(padding).consumeWindowInsets(padding),
            ) {
                // When route.url is null, filterNotNullValues drops the deeplinkUrl entry and only
                // the type is tracked.
                TrackScreenView("wishlist", mapOf("type" to "empty", "deeplinkUrl" to route.url).filterNotNullValues())
                // Button events go to the view model unchanged, so navigation and login are
                // decided there.
                EmptyStateScreen(wishListState.isLoggedIn) { event: Event -> viewModel.onEvent(event) }
            }
        }
    } else {
        // The web view model is defined with its ViewModelArgs as a parameter, as WebScreen passes them.
        val tabContext = SafeLocalTabContext.current
        // Each composition passes the route's url and referrer together with the current tab
        // context as the web view model's arguments.
        WebViewScreen(koinViewModel<WebFragmentViewModel> { parametersOf(WebFragmentViewModel.ViewModelArgs(route.url, route.referrer, tabContext)) })
    }
}
