package de.fenmenia.nga.productfeed.data

import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.resilience.toOGKitError

/** The response of [request] as [Either.Success]; any failure becomes [Either.Error]. */
internal suspend fun <T> eitherResponse(request: suspend () -> T): Either<T> =
    try {
        // Catching Throwable also turns a coroutine's cancellation into an Either.Error.
        Either.Success(request())
    } catch (e: Throwable) {
        Either.Error(e.toOGKitError())
    }
