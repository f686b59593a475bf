/*
 * A Retrofit interface for adding and removing wishlist entries; both calls send the header
 * API-Version 1.0 and return no body.
 */
package de.fenmenia.nga.base.wishlist

import de.fenmenia.shoppingappkit.base.wishlist.WishlistInteractionLocation
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface WishlistApi {

    /**
     * The whole request object becomes the request body, so optional ids left null still go
     * through its serializer.
     */
    @POST("wishlist/")
    @Headers("API-Version: 1.0")
    suspend fun addProductToWishlist(@Body addToWishlistRequest: AddToWishlistRequest)

    /**
     * Removal identifies the entry by style id in the path alone, and the interaction location
     * goes as a query parameter.
     */
    @DELETE("wishlist/{styleId}")
    @Headers("API-Version: 1.0")
    suspend fun removeProductFromWishlist(
        @Path("styleId") styleId: Long,
        @Query("wishlistInteractionLocation") wishlistInteractionLocation: WishlistInteractionLocation
    )
}
