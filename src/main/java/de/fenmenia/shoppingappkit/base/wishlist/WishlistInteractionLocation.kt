package de.fenmenia.shoppingappkit.base.wishlist

import kotlinx.serialization.Serializable

/** Where in the app a product was put on or taken off the wishlist; sent along with the change. */
@Serializable
enum class WishlistInteractionLocation {
    /**
     * kotlinx.serialization writes the constant's name, so renaming one changes the serialized
     * value.
     */
    PRODUCT_DETAILS_RECOMMENDATIONS,
    PRODUCT_FEED,
}
