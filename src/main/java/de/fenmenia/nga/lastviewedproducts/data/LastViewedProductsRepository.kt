/*
 * Keeps a replayed stream of the last viewed products and fills it from one of two backends,
 * chosen by a feature flag. refresh loads the list and emits the result, success or error, into
 * the shared flow. deleteProduct removes the item from the cached list first, then calls the
 * remote delete and restores the earlier list if that call fails. REST DTOs are mapped to domain
 * objects using config prefixes read when the mapping runs.
 */
package de.fenmenia.nga.lastviewedproducts.data

import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.resilience.map
import de.fenmenia.nga.api.lastviewedproducts.LastViewedProduct
import de.fenmenia.nga.api.lastviewedproducts.LastViewedProductsGraphqlRepository
import de.fenmenia.nga.base.ImageServerFeatureConfig
import de.fenmenia.nga.lastviewedproducts.LastViewedProductsFeatureConfig
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import timber.log.Timber

internal class LastViewedProductsRepository(
    private val retrofitDataSource: LastViewedProductsRetrofitDataSource,
    private val featureConfig: StateFlow<LastViewedProductsFeatureConfig>,
    private val imageServerConfig: StateFlow<ImageServerFeatureConfig>,
    private val graphqlRepository: LastViewedProductsGraphqlRepository,
) {

    /**
     * With replay = 1, new collectors and the first() calls in deleteProduct get the latest
     * result, while before any emission first() suspends.
     */
    val lastViewedProducts = MutableSharedFlow<Either<List<LastViewedProduct>>>(replay = 1)

    suspend fun refresh() {
        if (featureConfig.first().useFenmeniaAPI) {
            val newList = coroutineScope { graphqlRepository.fetchLastViewedProducts() }
            if (newList is Either.Error) Timber.e(newList.value.throwable, "Error refreshing last viewed products")
            lastViewedProducts.emit(newList)
        } else {
            val newList = retrofitDataSource.getLastViewedProducts()
                .map { lastViewedProducts -> lastViewedProducts.map { it.toLastViewedProduct() } }
            lastViewedProducts.emit(newList)
        }
    }

    suspend fun deleteProduct(product: LastViewedProduct): Either<*> {
        // If nothing has been emitted within 10 ms, current is null and the optimistic removal is
        // skipped.
        val current = withTimeoutOrNull(10.toDuration(DurationUnit.MILLISECONDS)) { lastViewedProducts.first() }
        // List.minus drops only the first equal element, so [a, b, a] minus a becomes [b, a].
        val newList = current?.map { it.minus(product) }
        if (newList is Either.Success) lastViewedProducts.emit(Either.Success(newList.value))
        val result = retrofitDataSource.deleteLastViewedProduct(product.id.toString())
        // roll back only if the list has not changed since the optimistic update
        if (result is Either.Error && current is Either.Success) {
            val latest = withTimeoutOrNull(10.toDuration(DurationUnit.MILLISECONDS)) { lastViewedProducts.first() }
            // Restoring only when the flow still holds the optimistic list keeps a refresh that
            // landed during the delete from being overwritten.
            if (latest == newList) lastViewedProducts.emit(current)
        }
        return result
    }

    /**
     * The image URL is the server url, then the fixed size segment, then imagePath.
     */
    private fun LastViewedProductsRetrofitDataSource.LastViewedProductDTO.toLastViewedProduct() =
        LastViewedProduct(
            id = id,
            name = name,
            path = featureConfig.value.productPath + path,
            price = price,
            imageUrl = imageServerConfig.value.url + "assets/460x644/" + imagePath,
            isAvailable = isAvailable,
            isOnWishlist = isOnWishlist
        )
}
