package de.fenmenia.nga.productfeed.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.ralnenix.ogkit.sharing.Sharing
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.compose.OGKitScaffold
import de.fenmenia.nga.productfeed.FeedRoute
import de.fenmenia.nga.productfeed.ui.components.FeedScroller
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/** Content of the feed destination, built from the route stored in the back stack entry. */
val feedDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    FeedScreen(entry.toRoute<FeedRoute>())
}

/** The product feed: one product a page, paged vertically (source form of FeedScreenKt's lambdas). */
@Composable
fun FeedScreen(route: FeedRoute) {
    // The route reaches the view model as a Koin parameter.
    val viewModel = koinViewModel<FeedViewModel> { parametersOf(route) }
    val state = viewModel.state.collectAsState()
    val context = LocalContext.current
    val sharing = koinInject<Sharing>()
    val urlHelper = koinInject<UrlHelper>()
    // A shared product goes to the system's share sheet with its name and web address
    LaunchedEffect(viewModel) {
        // The collection runs while the screen is composed and restarts only with a new view
        // model. Effects other than Share are ignored.
        viewModel.effect.collect { effect ->
            if (effect is FeedContract.Effect.Share) sharing.share(context, urlHelper.fromDeeplink(effect.path), effect.name)
        }
    }
    // The scaffold's padding keeps the scroller clear of its bars.
    LocalCatalogScope.current.OGKitScaffold { paddingValues ->
        Column(Modifier.padding(paddingValues), Arrangement.Top, Alignment.Start) {
            // Events from the pages go straight to the view model's onEvent.
            FeedScroller(state.value.items, state.value.wishlisted, viewModel::onEvent)
        }
    }
}
