/*
 * Retrofit endpoints for reading or setting consent state and fetching banner text; each is a
 * suspend function sent with API-Version 1.0.
 */
package de.fenmenia.nga.consent

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT

interface ConsentApi {
    @GET(value = "privacy/")
    @Headers(value = ["API-Version: 1.0"])
    suspend fun getConsentStatus(): OptInState

    /**
     * Sends the user's choice and returns the resulting OptInState, the same type the GET returns.
     */
    @PUT(value = "privacy/")
    @Headers(value = ["API-Version: 1.0"])
    suspend fun setConsentStatus(
        @Body acceptAll: AcceptAll,
    ): OptInState

    @GET(value = "privacy/bannertext")
    @Headers(value = ["API-Version: 1.0"])
    suspend fun getConsentBannerText(): ConsentBannerText
}
