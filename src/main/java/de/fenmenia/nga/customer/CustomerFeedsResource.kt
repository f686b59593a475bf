/*
 * Wraps the badge counts; when the badge object is missing, decoding fills in counts of zero.
 */
package de.fenmenia.nga.customer

import kotlinx.serialization.Serializable

@Serializable
data class CustomerFeedsResource(
    val customerBadgesResource: CustomerBadgesResource = CustomerBadgesResource()
)
