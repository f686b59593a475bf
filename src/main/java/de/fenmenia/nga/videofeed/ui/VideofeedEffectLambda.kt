/*
 * Packs three separate callbacks into one two-argument function picked by kind. The four captured
 * values are stored untyped and cast back on each call. Kinds 0 and 1 treat the receiver as a
 * Composer and run composable content with it: kind 0 does video-feed page tracking, and kind 1
 * shows the wishlist empty state with screen-view tracking. Any other kind sets up a Ktor request
 * for the banderole endpoint. Pairing a kind with the wrong values fails with ClassCastException
 * at call time.
 */
package de.fenmenia.nga.videofeed.ui

import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.paging.compose.LazyPagingItems

import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.videofeed.PagedVideoState

import de.fenmenia.nga.api.videofeed.VideoFeedItem
import de.fenmenia.nga.wishlist.WishlistRoute
import de.fenmenia.nga.wishlist.ui.WishListState
import de.fenmenia.nga.wishlist.ui.WishlistViewModel
import de.fenmenia.shoppingappkit.base.banderole._BanderoleApiImpl

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.http.URLBuilder
import io.ktor.http.takeFrom

class VideofeedEffectLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int,
) : (Any?, Any?) -> Unit {

    /**
     * Builds a kind 0 page-tracking instance from typed arguments, giving callers the compile-time
     * types that the primary constructor does not check.
     */
    constructor(
        pagerState: DefaultPagerState,
        model: VideofeedViewModel,
        pagedState: PagedVideoState,
        items: LazyPagingItems<VideoFeedItem>,
        changed: Int,
    ) : this(pagerState, model, pagedState, items, 0)

    /**
     * The changed flags passed on are fixed at 1 for kind 0 and taken from argument for kind 1.
     * For the remaining kinds, receiver is a URLBuilder rather than a Composer.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, argument: Any?) {
        when (kind) {
            0 -> {
                val pagerState = first as DefaultPagerState
                val model = second as VideofeedViewModel
                val pagedState = third as PagedVideoState
                val items = fourth as LazyPagingItems<VideoFeedItem>
                // Always recomposes the page tracking
                runComposable(receiver as Composer, 1) {
                    PageTracking(pagerState, model, pagedState, items)
                }
            }

            1 -> {
                val route = first as WishlistRoute
                val scope = second as CatalogScope
                val state = third as WishListState
                val model = fourth as WishlistViewModel
                runComposable(receiver as Composer, argument as Int) {
                    TrackScreenView(
                        "wishlist",
                        mapOf("type" to "empty", "deeplinkUrl" to route.url).filterNotNullValues()
                    )
                    EmptyStateScreen(scope, state.isLoggedIn) { model.onEvent(it) }
                }
            }

            else -> {
                // These casts need the caller to pass the API, screen id, page URL and request
                // builder in exactly this order.
                val api = first as _BanderoleApiImpl
                val screenId = second as String?
                val pageUrl = third as String?
                val request = fourth as HttpRequestBuilder
                val url = receiver as URLBuilder
                // takeFrom replaces the builder's whole URL. For example, a _baseUrl ending in
                // "api/" gives a path ending in "api/banderole/", so the base needs its trailing
                // slash for the segments to join.
                url.takeFrom(api._baseUrl + "banderole/")
                // Ktor's parameter adds nothing for a null value, so a null screenId or pageUrl
                // leaves that query parameter out instead of sending it empty.
                request.parameter("screenId", screenId)
                request.parameter("pageUrl", pageUrl)
            }
        }
    }

    // Runs composable content with the composer handed in by the caller
    @Suppress("UNCHECKED_CAST")
    private fun runComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
