package de.fenmenia.nga.assortment

import retrofit2.http.GET
import retrofit2.http.Headers

/**
 * Retrofit interface for the shop structure endpoint, resolved per session by the data source.
 */
interface AssortmentApi {

    /**
     * Get shop structure information from backend.
     */
    @GET("shop-structure/")
    @Headers("API-Version: 2.0")
    suspend fun getShopStructure(): ShopStructureResource
}
