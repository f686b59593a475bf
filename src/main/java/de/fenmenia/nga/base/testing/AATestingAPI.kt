/*
 * Retrofit endpoint that posts a testing setup request with an API-Version 1.0 header.
 */
package de.fenmenia.nga.base.testing

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface AATestingAPI {
    @Headers("API-Version: 1.0")
    @POST("testing/setupTest/")
    suspend fun updateAATestingAssignment(@Body setupTestingRequest: SetupTestingRequest)
}
