/*
 * Declares a cache operation that wraps a suspending block returning Either, keyed and serialized,
 * with refresh and invalidation durations and a coroutine scope.
 */
package com.ralnenix.ogkit.base.resilience

import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.KSerializer

interface CachingRepository {
    suspend fun <T> cache(
        serializer: KSerializer<T>,
        key: String,
        refreshAfter: Duration,
        invalidateAfter: Duration,
        coroutineScope: CoroutineScope,
        block: suspend () -> Either<T>
    ): Either<T>

}
