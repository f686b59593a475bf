/*
 * Renders one page of a horizontal pager for a single feed item. Page 0 plays the item's video
 * through PagedVideoPlayer, and every other page shows the item's product details. The pager calls
 * this object once per page slot, so all slots read the same captured item, index and shared
 * PagedVideoState.
 */
package de.fenmenia.nga.videofeed.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.media3.common.MediaItem

import com.ralnenix.ogkit.videofeed.PagedVideoState

import de.fenmenia.nga.api.videofeed.VideoFeedItem

class HorizontalPagerPageContent(
    private val itemIndex: Int,
    private val pagedState: PagedVideoState,
    private val item: VideoFeedItem,
    private val feedState: VideoFeedContract.State,
    private val onEvent: (VideoFeedContract.Event) -> Unit,
) : @androidx.compose.runtime.Composable (PagerScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: PagerScope, page: Int) {
        val videoUrl = item.url
        when (page) {
            0 -> {
                // The MediaItem is remembered with the URL as key, so recomposition reuses it and
                // a new one is built only when the item's URL changes.
                val mediaItem = remember(videoUrl) { MediaItem.fromUri(videoUrl) }
                // itemIndex goes in by position, ahead of the named arguments, along with the
                // pagedState shared across the feed.
                PagedVideoPlayer(
                    itemIndex,
                    pagedState = pagedState,
                    mediaItem = mediaItem,
                    modifier = Modifier.fillMaxSize().clipToBounds()
                )
            }

            else -> {
                // Any page index other than 0, for example 1 or 4, lands here, so each extra pager
                // page shows the same details view.
                DetailsView(
                    products = item.products,
                    feedState = feedState,
                    onEvent = onEvent,
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
    }
}
