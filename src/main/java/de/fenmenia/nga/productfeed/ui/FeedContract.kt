/*
 * Data types for the feed screen: a state of items, wishlisted Long values and current page index,
 * four event kinds, and one share effect.
 */
package de.fenmenia.nga.productfeed.ui

import de.fenmenia.nga.productfeed.data.FeedResponse

object FeedContract {
    data class State(
        val items: List<FeedResponse.FeedItem>,
        val wishlisted: List<Long>,
        val currentPageIndex: Int,
    )

    sealed interface Event {
        data class PageChanged(val currentPageIndex: Int) : Event
        data class ToggleWishlist(val productId: Long) : Event
        data class Share(val name: String, val path: String, val productId: Long) : Event
        data class Navigate(val path: String, val productId: Long) : Event
    }

    sealed class Effect {
        /**
         * Unlike Event.Share, carries no product id, only name and path.
         */
        data class Share(val name: String, val path: String) : Effect()
    }
}
