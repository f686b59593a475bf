/*
 * Turns the two wishlist network calls into Either results instead of thrown exceptions. Each
 * method asks the session repository for a WishlistApi on every call, sends the product id as
 * styleId along with the location, and returns Success(Unit) without reading any response body.
 */
package de.fenmenia.nga.base.wishlist

import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.resilience.toOGKitError
import com.ralnenix.ogkit.network.SessionRepository
import de.fenmenia.shoppingappkit.base.wishlist.WishlistInteractionLocation

class WishlistRetrofitDataSource(
  private val sessionRepository: SessionRepository,
) {
  suspend fun addProductToWishlist(productId: Long, location: WishlistInteractionLocation): Either<Unit> =
    try {
      val wishlistApi = sessionRepository.getApi(WishlistApi::class.java)
      wishlistApi.addProductToWishlist(AddToWishlistRequest(styleId = productId, wishlistInteractionLocation = location))
      Either.Success(Unit)
    } catch (e: Throwable) {
      Either.Error(e.toOGKitError())
    }

  suspend fun removeProductFromWishlist(productId: Long, location: WishlistInteractionLocation): Either<Unit> =
    try {
      val wishlistApi = sessionRepository.getApi(WishlistApi::class.java)
      wishlistApi.removeProductFromWishlist(styleId = productId, wishlistInteractionLocation = location)
      Either.Success(Unit)
    } catch (e: Throwable) {
      Either.Error(e.toOGKitError())
    }
}
