/*
 * Sends a landmark's name and attributes through the session's LandmarkApi and wraps either the
 * response or any thrown Throwable, converted with toOGKitError, in an Either, so failures reach
 * callers as values rather than exceptions.
 */
package de.fenmenia.nga.landmark

import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.resilience.toOGKitError
import com.ralnenix.ogkit.network.SessionRepository

class LandmarkRetrofitDataSource(val sessionRepository: SessionRepository) {
    suspend fun writeLandmark(landmark: Landmark): Either<LandmarkResponseResource> {
        return try {
            val api = sessionRepository.getApi(LandmarkApi::class.java)
            // Each attribute value is turned into text with toString, so the request body is a
            // String-to-String map.
            val response = api.writeLandmark(name = landmark.name, body = landmark.attributes.filterNotNullValues().mapValues { it.value.toString() })
            Either.Success(response)
        } catch (t: Throwable) {
            Either.Error(t.toOGKitError())
        }
    }
}
