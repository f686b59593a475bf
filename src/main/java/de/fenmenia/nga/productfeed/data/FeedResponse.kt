/*
 * Kotlinx-serializable model of a feed payload holding a list of items.
 */
package de.fenmenia.nga.productfeed.data

import kotlinx.serialization.Serializable

@Serializable
data class FeedResponse(
    val items: List<FeedItem>
) {

    /**
     * No field has a default, so decoding fails if any is absent.
     */
    @Serializable
    data class FeedItem(
        val id: Long,
        val name: String,
        val path: String,
        val imagePath: String
    )
}
