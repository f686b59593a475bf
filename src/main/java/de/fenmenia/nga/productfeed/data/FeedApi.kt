/*
 * Retrofit endpoints that post a personal or category request to the feed service. Both send
 * API-Version 1.0 and return a FeedResponse.
 */
package de.fenmenia.nga.productfeed.data

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface FeedApi {
    @Headers("API-Version: 1.0")
    @POST("feed/personal")
    suspend fun getProductsFeedResource(
        @Body personalFeedRequest: PersonalFeedRequest
    ): FeedResponse

    @Headers("API-Version: 1.0")
    @POST("feed/category")
    suspend fun getCategoryFeedResource(
        @Body categorySpecificSearchRequest: CategoryFeedRequest
    ): FeedResponse
}
