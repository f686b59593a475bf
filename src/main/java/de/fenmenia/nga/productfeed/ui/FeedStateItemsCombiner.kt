/*
 * Copies the feed state, replacing only its item list.
 */
package de.fenmenia.nga.productfeed.ui

import de.fenmenia.nga.productfeed.data.FeedResponse

fun combineFeedState(
    state: FeedContract.State,
    items: List<FeedResponse.FeedItem>
) = state.copy(
        items = items
    )
