package de.fenmenia.nga.foryou.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitle
import com.ralnenix.ogkit.ui.compose.OGKitScaffold
import com.ralnenix.ogkit.ui.compose.OnLifecycleEvent
import com.ralnenix.ogkit.ui.loading.LoadingHandling
import com.ralnenix.ogkit.ui.loading.LoadingState
import com.ralnenix.ogkit.ui.resilience.ErrorHandling
import de.fenmenia.nga.foryou.ui.components.ForYouBenefits
import de.fenmenia.nga.foryou.ui.components.ProductCarousel
import de.fenmenia.nga.ui.components.BasicWebView
import de.fenmenia.nga.ui.components.TopAppBar
import de.fenmenia.nga.ui.layout.FenmeniaBottomSheet
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel
import pl.fenmenia.R

/**
 * The For You page (source form of ForYouScreenLambda9 kind 0 and the For You branches of CartScreenLambda,
 * CartComposeLambda, CartLambda, ForYouScreenLambda4/5, ForYouContentItemsIndexedDefault3 and
 * BanderoleKtExternalSyntheticLambda4/8): the login benefits for a visitor, then one carousel per row of the page,
 * and the info sheet of a carousel.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ForYouScreen() {
    val scope = LocalCatalogScope.current
    val viewModel = koinViewModel<ForYouViewModel>()
    val state by viewModel.state.collectAsState()
    // Every resume loads the page, or tracks the loaded carousels again.
    OnLifecycleEvent(Lifecycle.Event.ON_RESUME) { viewModel.onEvent(ForYouContract.Event.OnRefresh) }
    scope.OGKitScaffold(
        topBar = { scope.TopAppBar(TopAppBarTitle.fromString(stringResource(R.string.forYouPage_title))) },
    ) { padding ->
        LoadingHandling(state, Modifier.padding(padding)) {
            // A state that isn't Loaded, or doesn't hold an Either, draws nothing. The type
            // argument can't be checked at runtime, hence the suppression.
            @Suppress("UNCHECKED_CAST")
            val page = (state as? LoadingState.Loaded<*>)?.value as? Either<ForYouContract.State> ?: return@LoadingHandling
            // Retrying from the error view sends the same refresh event as a resume.
            scope.ErrorHandling(page, { viewModel.onEvent(ForYouContract.Event.OnRefresh) }) { content ->
                ForYouContent(content, viewModel)
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ForYouContent(state: ForYouContract.State, viewModel: ForYouViewModel) {
    // Components report only UI events, and this mapping turns each into the view model's event.
    val onEvent: (ForYouUiEvent) -> Unit = { viewModel.onEvent(it.toEvent()) }
    LazyColumn {
        // The benefits and their divider form one list item, so they scroll as one piece.
        if (state.loggedOut) {
            item {
                ForYouBenefits(onEvent)
                HorizontalDivider()
            }
        }
        // The row index goes with the carousel's swipe, visibility and product events, so the view
        // model can tell carousels apart.
        itemsIndexed(state.carousels) { index, carousel ->
            // The carousel's action is its info text, which opens the info sheet.
            ProductCarousel(index, carousel.title, carousel.subtitle, carousel.items, carousel.infoText, onEvent)
        }
    }
    val infoText = state.activeInfoText
    // A null text keeps the sheet closed even when showInfoSheet is set.
    if (state.showInfoSheet && infoText != null) {
        // The sheet state and scope are remembered only while the sheet is in the composition, so
        // each opening starts fresh.
        val sheetState = rememberModalBottomSheetState()
        val coroutineScope = rememberCoroutineScope()
        // Dismissing goes through the view model, which owns showInfoSheet. Without that, the
        // sheet would stay shown on the next recomposition.
        FenmeniaBottomSheet({ viewModel.onEvent(ForYouContract.Event.OnDismissInfoSheet) }, Modifier, sheetState, true) {
            // A link in the text closes the sheet and opens the link.
            BasicWebView(infoText, true, rememberScrollState()) { url -> coroutineScope.launch { viewModel.openUrl(sheetState, url) } }
        }
    }
}

/** The view model's event for what a component reported. */
private fun ForYouUiEvent.toEvent(): ForYouContract.Event = when (this) {
    ForYouUiEvent.OnLoginClick -> ForYouContract.Event.OnClickLogin
    is ForYouUiEvent.OnCarouselActionClick -> ForYouContract.Event.OnInfoIconClick(actionUrl)
    // the swipe detector reports swipes that bring further items into view
    is ForYouUiEvent.OnCarouselSwipe -> ForYouContract.Event.CarouselSwiped(index, ForYouContract.SwipeDirection.Right)
    is ForYouUiEvent.OnCarouselVisible -> ForYouContract.Event.CarouselBecameVisible(index, rowState.visibleItemIndices())
    is ForYouUiEvent.OnProductClick ->
        ForYouContract.Event.OpenProductPage(product.path, index, product.productId, product.itemNo, product.itemId, product.digistyleId)
    is ForYouUiEvent.OnWishlistClick -> ForYouContract.Event.ToggleWishlist(product.productId)
}
