/*
 * Wraps the coupon HTTP call so that failures come back as values instead of thrown exceptions.
 */
package de.fenmenia.nga.engagementAPI

import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.resilience.toOGKitError
import com.ralnenix.ogkit.network.SessionRepository

class CouponRetrofitSource(
    val sessionRepository: SessionRepository
) {
    /**
     * Resolves the API through the session repository on each call and turns any Throwable into
     * Either.Error, so callers branch on the result instead of catching.
     */
    suspend fun getAll() =
        try {
            Either.Success(
                sessionRepository.getApi(CouponApi::class.java).getAll()
            )
        } catch (throwable: Throwable) {
            Either.Error(throwable.toOGKitError())
        }
}
