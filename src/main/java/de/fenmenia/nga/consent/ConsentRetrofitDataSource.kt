/*
 * Wraps the three ConsentApi calls so that none of them throws: each looks up the API from
 * sessionRepository, returns its value as Success and turns any throwable into Error through
 * toOGKitError.
 */
package de.fenmenia.nga.consent

import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.resilience.toOGKitError
import com.ralnenix.ogkit.network.SessionRepository

class ConsentRetrofitDataSource(val sessionRepository: SessionRepository) {

    suspend fun getConsentBannerTexts(): Either<ConsentBannerText> {
        return runCatching {
            // The API lookup sits inside runCatching, so a failing getApi also becomes Error.
            Either.Success(sessionRepository.getApi(ConsentApi::class.java).getConsentBannerText())
        }.getOrElse {
            Either.Error(it.toOGKitError())
        }
    }

    suspend fun getConsentStatus(): Either<OptInState> {
        return runCatching {
            Either.Success(sessionRepository.getApi(ConsentApi::class.java).getConsentStatus())
        }.getOrElse {
            Either.Error(it.toOGKitError())
        }
    }

    /**
     * ConsentRepository passes AcceptAll(true) to accept and AcceptAll(false) to reject.
     */
    suspend fun setConsentStatus(all: AcceptAll): Either<OptInState> {
        return runCatching {
            Either.Success(sessionRepository.getApi(ConsentApi::class.java).setConsentStatus(all))
        }.getOrElse {
            Either.Error(it.toOGKitError())
        }
    }
}
