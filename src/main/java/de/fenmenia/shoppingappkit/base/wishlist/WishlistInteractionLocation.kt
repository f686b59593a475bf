package de.fenmenia.shoppingappkit.base.wishlist

import kotlinx.serialization.Serializable

/**
 * Where in the app a product was added to or removed from the wishlist; sent along with the
 * wishlist requests.
 */
@Serializable
enum class WishlistInteractionLocation {
    PRODUCT_DETAILS_RECOMMENDATIONS,
}
