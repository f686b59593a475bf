/*
 * Renders one page of the vertical video feed. It looks up the paging item at the page index,
 * shows LoadingPage while that item is null, and otherwise shows FeedPage. The pager and video
 * states come from the caller. The feed state and the double-click callback are read from
 * MutableState holders when used, so updates to those holders reach the page without rebuilding
 * this object.
 */
package de.fenmenia.nga.videofeed.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems

import com.ralnenix.ogkit.videofeed.PagedVideoState

import de.fenmenia.nga.api.videofeed.VideoFeedItem

class VerticalPagerPageContent(
    private val items: LazyPagingItems<VideoFeedItem>,
    private val pagedState: PagedVideoState,
    private val pagerState: PagerState,
    private val model: VideofeedViewModel,
    private val callbackState: MutableState<() -> Unit>,
    private val feedState: MutableState<VideoFeedContract.State>,
) : @Composable (PagerScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: PagerScope, page: Int) {
        // Indexing LazyPagingItems returns null for a position that is not loaded yet. It also
        // tells Paging which position was reached, which can start loading further pages.
        val item = items[page]
        Box(Modifier) {
            when (item) {
                null -> LoadingPage()
                else -> {
                    FeedPage(
                        itemIndex = page,
                        pagedState = pagedState,
                        item = item,
                        pagerState = pagerState,
                        onDoubleClick = remember {
                            {
                                // The lambda is remembered once but reads callbackState.value each
                                // time it runs, so a callback swapped in later is the one that
                                // fires.
                                callbackState.value()
                            }
                        },
                        feedState = feedState.value,
                        onEvent = model::onEvent
                    )
                }
            }
        }
    }
}
