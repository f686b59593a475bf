/*
 * Serializable wrapper that holds the wishlist's decoded list of items.
 */
package de.fenmenia.shoppingappkit.wishlist

import kotlinx.serialization.Serializable

@Serializable
data class WishlistDto(
    val items: List<WishlistItemDto>,
)
