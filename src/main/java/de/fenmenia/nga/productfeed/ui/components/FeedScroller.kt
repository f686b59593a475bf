package de.fenmenia.nga.productfeed.ui.components

import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember

/**
 * Vertical pager for the Story scroller feed.
 * Each page shows one StoryScrollerFeedItem.
 */
@Composable
fun FeedScroller(
    items: List<StoryScrollerFeedItem>,
    wishlist: List<String>,
    onEvent: (StoryScrollerFeedEvent) -> Unit,
) {
    // Page count is captured once per list size, so the pager only changes its page count when the
    // number of items changes, not when items are replaced.
    val pageCount = remember(items.size) { items.size }
    val pagerState = rememberPagerState(pageCount = { pageCount })

    // Re-runs on every page change and reports whether the last page is showing, so "see more" can
    // appear only at the end.
    LaunchedEffect(pagerState.currentPage, onEvent) {
        onEvent(StoryScrollerFeedEvent.OnSeeMoreVisible(pagerState.currentPage == pagerState.pageCount - 1))
    }

    VerticalPager(state = pagerState) { page ->
        FeedItemScaffold(
            item = items[page],
            wishlistProductIds = wishlist,
            onCTAClick = { onEvent(StoryScrollerFeedEvent.CTAClicked) },
            onWishlistClick = { onEvent(StoryScrollerFeedEvent.ToggleWishlist(it)) },
        )
    }
}
