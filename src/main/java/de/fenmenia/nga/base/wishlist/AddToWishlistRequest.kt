/*
 * The body sent when adding a style to the wishlist, together with where the interaction happened;
 * the item and option ids default to null.
 */
package de.fenmenia.nga.base.wishlist

import de.fenmenia.shoppingappkit.base.wishlist.WishlistInteractionLocation
import kotlinx.serialization.Serializable

@Serializable
data class AddToWishlistRequest(
    val styleId: Long,
    val itemId: Long? = null,
    val itemOptionId: Long? = null,
    val wishlistInteractionLocation: WishlistInteractionLocation
)
