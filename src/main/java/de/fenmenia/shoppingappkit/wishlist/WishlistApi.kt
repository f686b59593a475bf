package de.fenmenia.shoppingappkit.wishlist

import de.jensklingenberg.ktorfit.http.GET

/** The customer's wishlist, read from the wishlist service's base URL. */
interface WishlistApi {
    /**
     * An empty path reads the base URL itself, with no parameters.
     */
    @GET("")
    suspend fun getWishlist(): WishlistDto
}
