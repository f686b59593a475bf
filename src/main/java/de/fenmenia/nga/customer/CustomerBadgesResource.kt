/*
 * Serializable counts of line items and wishlist items; a field missing from decoded data becomes
 * zero.
 */
package de.fenmenia.nga.customer

import kotlinx.serialization.Serializable

@Serializable
data class CustomerBadgesResource(
    val lineItemCount: Int = 0,
    val wishlistItemCount: Int = 0
)
