package de.fenmenia.nga.api.lastviewedproducts

import de.fenmenia.shoppingappkit.wishlist.WishlistRepository

/**
 * Combines the GraphQL datasource with the wishlist; both requests are private suspend calls.
 */
internal class LastViewedProductsGraphqlRepository(
    private val lastViewedProductsGraphqlDatasource: LastViewedProductsGraphqlDatasource,
    private val wishlistRepository: WishlistRepository,
) {
    private suspend fun wishlistRequest() = wishlistRepository.getWishlist()

    private suspend fun lastViewedProductsRequest() =
        lastViewedProductsGraphqlDatasource.getLastViewedProducts()
}
