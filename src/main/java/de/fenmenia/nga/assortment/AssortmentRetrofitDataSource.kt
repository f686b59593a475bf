/*
 * Turns the shop-structure request into an Either result instead of an exception, fetching the API
 * from the session repository on each call.
 */
package de.fenmenia.nga.assortment

import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.resilience.toOGKitError
import com.ralnenix.ogkit.network.SessionRepository

class AssortmentRetrofitDataSource(
    private val sessionRepository: SessionRepository
) {
    /**
     * Retrieves all needed information from the backend call via the retrofit library.
     */
    suspend fun getShopStructure(): Either<ShopStructureResource> {
        return try {
            val apiResource = sessionRepository.getApi(AssortmentApi::class.java).getShopStructure()
            Either.Success(apiResource)
        } catch (throwable: Throwable) {
            Either.Error(throwable.toOGKitError())
        }
    }
}
