/*
 * Declares two authenticated-free GET calls, each sending API-Version 1.0, that fetch customer
 * data and customer feeds as suspend functions.
 */
package de.fenmenia.nga.customer

import retrofit2.http.GET
import retrofit2.http.Headers

interface CustomerApi {

    @Headers("API-Version: 1.0")
    @GET("customer/")
    suspend fun getCustomerResource(): CustomerDataResource

    @Headers("API-Version: 1.0")
    @GET("customer/feeds/")
    suspend fun getCustomerFeedResource(): CustomerFeedsResource
}
