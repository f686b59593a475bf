package de.fenmenia.nga.productfeed.data

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Without Required, default encoding would omit the empty exclude list.
 */
@Serializable
data class PersonalFeedRequest(
    // Always serialized and must be present when decoding
    @Required val exclude: List<String> = emptyList()
)
