/*
 * Sends a wishlist add or remove for a For You product to the repository, choosing the call from
 * the product's prior wishlist state. On success it fires the matching Add or Remove tracking
 * event with the item and carousel; on error it logs the throwable and sets the flag back to that
 * prior state.
 */
package de.fenmenia.nga.foryou.ui

import com.ralnenix.ogkit.base.resilience.Either
import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou.`ClickWishlistActionEvent$Action$Add`
import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.foryou.`ClickWishlistActionEvent$Action$Remove`
import de.fenmenia.shoppingappkit.base.wishlist.WishlistInteractionLocation
import timber.log.Timber

internal suspend fun ForYouViewModel.updateWishlist(
    currentlyOnWishlist: Boolean,
    productId: Long,
    item: ForYouItemState,
    carousel: ForYouCarouselState,
) {
    // False means add and true means remove, so an error restores exactly this value.
    if (!currentlyOnWishlist) {
        val result = wishlistRepository
            .addProductToWishlist(
                productId,
                WishlistInteractionLocation.PRODUCT_DETAILS_RECOMMENDATIONS,
            )
        if (result is Either.Success) {
            fireWishlistEvent(
                `ClickWishlistActionEvent$Action$Add`.INSTANCE,
                item,
                carousel,
            )
        }
        if (result is Either.Error) {
            // Failures are logged at info level and swallowed, so the caller sees no error.
            Timber.i(result.value.throwable)
            // Restore the previous wishlist flag
            setWishlistFlag(false, productId)
        }
    } else {
        val result = wishlistRepository
            .removeProductFromWishlist(
                productId,
                WishlistInteractionLocation.PRODUCT_DETAILS_RECOMMENDATIONS,
            )
        if (result is Either.Success) {
            fireWishlistEvent(
                `ClickWishlistActionEvent$Action$Remove`.INSTANCE,
                item,
                carousel,
            )
        }
        if (result is Either.Error) {
            Timber.i(result.value.throwable)
            // Restore the previous wishlist flag
            setWishlistFlag(true, productId)
        }
    }
}
