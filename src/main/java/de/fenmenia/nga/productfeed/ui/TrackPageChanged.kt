/*
 * Sends a productfeed view event for the page in a PageChanged event. Any other event type fails
 * the cast, and the index must be within the state's items.
 */
package de.fenmenia.nga.productfeed.ui

import com.ralnenix.ogkit.tracking.api.ViewEvent

suspend fun FeedViewModel.trackPageChanged(event: FeedContract.Event) {
    trackingDealer.trackEvent(
        ViewEvent(
            view = "productfeed",
            additionalParams = mapOf(
                "articleId" to state.value.items[(event as FeedContract.Event.PageChanged).currentPageIndex].id.toString(),
                "index" to event.currentPageIndex.toString()
            )
        )
    )
}
