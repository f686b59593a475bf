package de.fenmenia.nga.api.lastviewedproducts

import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.resilience.map
import de.fenmenia.shoppingappkit.wishlist.WishlistRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Combines the GraphQL datasource with the wishlist; both requests are private suspend calls.
 */
internal class LastViewedProductsGraphqlRepository(
    private val lastViewedProductsGraphqlDatasource: LastViewedProductsGraphqlDatasource,
    private val wishlistRepository: WishlistRepository,
) {
    /**
     * Runs both requests at once and marks the products whose style id is on the wishlist; a
     * failed wishlist request leaves every product unmarked.
     */
    suspend fun fetchLastViewedProducts(): Either<List<LastViewedProduct>> = coroutineScope {
        val wishlist = async { wishlistRequest() }
        val lastViewedProducts = async { lastViewedProductsRequest() }
        val styleIds = wishlist.await().result.orEmpty()
        lastViewedProducts.await().map { products ->
            products.map { it.copy(isOnWishlist = it.id in styleIds) }
        }
    }

    private suspend fun wishlistRequest() = wishlistRepository.getWishlist()

    private suspend fun lastViewedProductsRequest() =
        lastViewedProductsGraphqlDatasource.getLastViewedProducts()
}
