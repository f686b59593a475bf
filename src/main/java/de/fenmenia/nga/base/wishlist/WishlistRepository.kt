/*
 * Sends wishlist adds and removes through the data source and refreshes the customer's badges
 * after each successful call; failures are logged and the Either goes back to the caller.
 */
package de.fenmenia.nga.base.wishlist

import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.resilience.onError
import com.ralnenix.ogkit.base.resilience.onSuccess
import com.ralnenix.ogkit.customer.CustomerRepository
import de.fenmenia.nga.customer.FenmeniaCustomerRepository
import de.fenmenia.shoppingappkit.base.wishlist.WishlistInteractionLocation
import timber.log.Timber

/**
 * customerRepository must be a FenmeniaCustomerRepository, or the badge refresh cast throws after a
 * successful call.
 */
class WishlistRepository(
    private val dataSource: WishlistRetrofitDataSource,
    private val customerRepository: CustomerRepository
) {
    suspend fun addProductToWishlist(styleId: Long, location: WishlistInteractionLocation): Either<Unit> {
        // The badge refresh runs only in the success branch, so a failed add leaves the badges as
        // they were.
        return dataSource.addProductToWishlist(styleId, location).onSuccess {
            (customerRepository as FenmeniaCustomerRepository).updateBadges()
        }.onError {
            // The error is logged at info level here and is not rethrown.
            Timber.i(it.throwable)
        }
    }

    suspend fun removeProductFromWishlist(styleId: Long, location: WishlistInteractionLocation): Either<Unit> {
        // This works the same way as the add path: badges refresh on success, and errors are
        // logged.
        return dataSource.removeProductFromWishlist(styleId, location).onSuccess {
            (customerRepository as FenmeniaCustomerRepository).updateBadges()
        }.onError {
            Timber.i(it.throwable)
        }
    }
}
