/*
 * Sends the testing id to the backend through the session's AATestingAPI. Any failure is turned
 * into an error value and logged, so the caller gets no result or exception back.
 */
package de.fenmenia.nga.base.testing

import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.resilience.toOGKitError
import com.ralnenix.ogkit.network.SessionRepository

import timber.log.Timber

internal class AATestingRetrofitDataSource(val sessionRepository: SessionRepository) {

    suspend fun updateAATestingAssignment(testingId: String) {
        val result = try {
            sessionRepository.getApi(AATestingAPI::class.java)
                .updateAATestingAssignment(SetupTestingRequest(testingId))
            Either.Success(Unit)
        } catch (e: Throwable) {
            Either.Error(e.toOGKitError())
        }
        // Only the error case is logged; success has no further effect.
        if (result is Either.Error) {
            Timber.e(result.value.throwable)
        }
    }
}
