/*
 * Retrofit interface that fetches all coupons from the coupon store endpoint, API version 1.0.
 */
package de.fenmenia.nga.engagementAPI

import retrofit2.http.GET
import retrofit2.http.Headers

interface CouponApi {

    @Headers("API-Version: 1.0")
    @GET("engagement/coupon-store")
    suspend fun getAll(): List<Coupon>
}
