package de.fenmenia.nga.productfeed.ui.components

import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import de.fenmenia.nga.productfeed.data.FeedResponse
import de.fenmenia.nga.productfeed.ui.FeedContract

/**
 * Vertical pager for the product feed.
 * Each page shows one feed item.
 */
@Composable
fun FeedScroller(
    items: List<FeedResponse.FeedItem>,
    wishlist: List<Long>,
    onEvent: (FeedContract.Event) -> Unit,
) {
    // Page count is captured once per list size, so the pager only changes its page count when the
    // number of items changes, not when items are replaced.
    val pageCount = remember(items.size) { items.size }
    val pagerState = rememberPagerState(pageCount = { pageCount })

    // Re-runs on every page change and reports the page now showing, so the view model can track
    // it and load more items near the end.
    LaunchedEffect(pagerState.currentPage, onEvent) {
        onEvent(FeedContract.Event.PageChanged(pagerState.currentPage))
    }

    VerticalPager(state = pagerState) { page ->
        FeedItem(
            product = items[page],
            isWishlisted = items[page].id in wishlist,
            onEvent = onEvent,
        )
    }
}
