/*
 * Fetches and deletes the last-viewed products through a Retrofit API, and turns any Throwable
 * thrown by a call into Either.Error so that callers never see an exception. Each call gets the
 * API instance from the SessionRepository again, and this class keeps no API instance.
 */
package de.fenmenia.nga.lastviewedproducts.data

import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.resilience.toOGKitError
import com.ralnenix.ogkit.network.SessionRepository
import kotlinx.serialization.Serializable
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

class LastViewedProductsRetrofitDataSource(private val sessionRepository: SessionRepository) {

    suspend fun deleteLastViewedProduct(styleId: String): Either<Unit> =
        try {
            // The DELETE endpoint has no body, so success carries Unit.
            Either.Success(
                sessionRepository.getApi(LastViewedProductsApi::class.java)
                    .deleteLastViewedProduct(styleId)
            )
        } catch (e: Throwable) {
            Either.Error(e.toOGKitError())
        }

    suspend fun getLastViewedProducts(): Either<List<LastViewedProductDTO>> = try {
        Either.Success(
            sessionRepository.getApi(LastViewedProductsApi::class.java)
                .getLastViewedProducts()
        )
    } catch (e: Throwable) {
        Either.Error(e.toOGKitError())
    }

    interface LastViewedProductsApi {
        /**
         * Retrofit puts styleId into the {styleId} segment, and the trailing slash is part of the
         * request path.
         */
        @DELETE("last-viewed-products/{styleId}/")
        @Headers("API-Version: 1.0")
        suspend fun deleteLastViewedProduct(@Path(value = "styleId") styleId: String)

        @GET("last-viewed-products/")
        @Headers("API-Version: 1.0")
        suspend fun getLastViewedProducts(): List<LastViewedProductDTO>
    }

    /**
     * Only price and imagePath accept null values; a null in any other field fails decoding.
     */
    @Serializable
    data class LastViewedProductDTO(
        val id: Long,
        val name: String,
        val path: String,
        val price: String?,
        val isAvailable: Boolean,
        val imagePath: String?,
        val isOnWishlist: Boolean
    )
}
