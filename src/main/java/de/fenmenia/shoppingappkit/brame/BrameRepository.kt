/*
 * Wraps the Brame API call on Dispatchers.Default so that callers receive an Either instead of an
 * exception. A failure is logged with the event name before it is returned as an Either.Error.
 */
package de.fenmenia.shoppingappkit.brame

import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.resilience.toOGKitError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class BrameRepository(private val brameApi: _BrameApiImpl) {
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.Default

    /** Sends [eventRequest] to the Brame API; a failure is logged and returned, never thrown. */
    suspend fun logEvent(eventRequest: BrameEventRequest): Either<Unit> = withContext(coroutineDispatcher) {
        try {
            // The API call returns Unit, so a success carries no data.
            Either.Success(brameApi.logEvent(eventRequest))
        } catch (throwable: Throwable) {
            Timber.e(throwable, "Error while sending Brame event ${eventRequest.eventName}")
            Either.Error(throwable.toOGKitError())
        }
    }
}
