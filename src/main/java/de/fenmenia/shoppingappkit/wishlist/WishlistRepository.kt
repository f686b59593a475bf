/*
 * Loads the wishlist through WishlistApi and reduces it to its style ids, returning either a
 * success or the caught failure as a ShoppingAppKitResult.
 */
package de.fenmenia.shoppingappkit.wishlist

import de.fenmenia.shoppingappkit.base.ShoppingAppKitResult

class WishlistRepository(
    private val wishlistApi: WishlistApi,
) {
    suspend fun getWishlist(): ShoppingAppKitResult<List<Long>> {
        return try {
            val items = wishlistApi.getWishlist().items
            // The ids keep the API's order, and duplicates are kept.
            ShoppingAppKitResult.success(items.map { it.styleId })
        } catch (e: Throwable) {
            ShoppingAppKitResult.error(e)
        }
    }
}
