/*
 * Serializable body for one page of a category feed; the two-argument constructor sets limit to
 * 10.
 */
package de.fenmenia.nga.productfeed.data

import kotlinx.serialization.Serializable

@Serializable
data class CategoryFeedRequest(val category: Int, val limit: Int, val offset: Int) {
    constructor(category: Int, offset: Int) : this(category, 10, offset)
}
