/*
 * Serializable wishlist entry that carries only the style id of one item.
 */
package de.fenmenia.shoppingappkit.wishlist

import kotlinx.serialization.Serializable

@Serializable
data class WishlistItemDto(
    val styleId: Long,
)
