/*
 * Retrofit endpoint that fetches dynamic configuration for one key, sent as a query parameter with
 * API-Version 1.0.
 */
package de.fenmenia.nga.base.update

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface DynamicConfigurationApi {

    @GET("configuration/dynamic/")
    @Headers("API-Version: 1.0")
    suspend fun getConfiguration(
        @Query("key") configKey: String
    ): DynamicConfigurationResponse

}
