package de.fenmenia.nga.consent

import com.ralnenix.ogkit.base.resilience.Either
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

/**
 * Every call returns null on failure after logging the error's throwable, so callers cannot tell a
 * network or server error from a missing value.
 */
class ConsentRepository(val dataSource: ConsentRetrofitDataSource) {
    suspend fun acceptConsent(): OptInState? {
        // Accepting sends AcceptAll(true); the returned OptInState is the server's resulting
        // state, not an echo of the request.
        return when (val result = dataSource.setConsentStatus(AcceptAll(true))) {
            is Either.Success -> result.value
            is Either.Error -> result.value.also { Timber.e(it.throwable) }.let { null }
        }
    }

    suspend fun getConsentBannerTexts(): ConsentBannerText? {
        return when (val result = dataSource.getConsentBannerTexts()) {
            is Either.Success -> result.value
            is Either.Error -> result.value.also { Timber.e(it.throwable) }.let { null }
        }
    }

    suspend fun getConsentState(): OptInState? {
        return when (val result = dataSource.getConsentStatus()) {
            is Either.Success -> result.value
            is Either.Error -> result.value.also { Timber.e(it.throwable) }.let { null }
        }
    }

    /**
     * Emits once whether Adjust may track. The state is asked of the shop the session belongs to,
     * which is the one at [baseUrl]; an unknown state counts as not allowed.
     */
    fun getAdjustTrackingStateFlow(baseUrl: String): Flow<Boolean> = flow {
        emit(getConsentState()?.adjustAllowed == true)
    }

    /**
     * Emits once whether Firebase Analytics may track, asked the same way as
     * [getAdjustTrackingStateFlow].
     */
    fun getFirebaseAnalyticsTrackingEnabledFlow(baseUrl: String): Flow<Boolean> = flow {
        emit(getConsentState()?.googleAnalyticsAllowed == true)
    }

    suspend fun rejectConsent(): OptInState? {
        // Same endpoint as acceptConsent, only with AcceptAll(false).
        return when (val result = dataSource.setConsentStatus(AcceptAll(false))) {
            is Either.Success -> result.value
            is Either.Error -> result.value.also { Timber.e(it.throwable) }.let { null }
        }
    }
}
