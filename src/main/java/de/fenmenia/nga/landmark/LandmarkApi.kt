/*
 * Retrofit interface that PUTs a landmark's string-map body to tracking/landmark/{name}/ with
 * API-Version 1.0, parsing the reply into a LandmarkResponseResource.
 */
package de.fenmenia.nga.landmark

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface LandmarkApi {

    @PUT("tracking/landmark/{name}/")
    @Headers("API-Version: 1.0")
    suspend fun writeLandmark(
        @Path("name") name: String,
        @Body body: Map<String, String>?,
    ): LandmarkResponseResource
}
