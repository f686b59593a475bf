/*
 * Races a caller-supplied fetch against a locally cached copy and returns whichever result reaches
 * the channel first. One coroutine waits out the timeout and then offers a fresh-enough cached
 * value, while the other runs the fetch, stores any success and falls back to the cache on error.
 * The first received item wins, and the channel is then cancelled.
 */
package com.ralnenix.ogkit.base.resilience

import java.time.LocalDateTime
import kotlin.time.Duration
import kotlin.time.toJavaDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.produce
import kotlinx.serialization.KSerializer
import timber.log.Timber

internal class LocalStorageCachingRepository(
    private val dataSource: CachingLocalDataSource,
) : CachingRepository {

    @Suppress("TooGenericExceptionCaught", "UNCHECKED_CAST")
    override suspend fun <T> cache(
        serializer: KSerializer<T>,
        key: String,
        timeout: Duration,
        maxCacheAge: Duration,
        coroutineScope: CoroutineScope,
        block: suspend () -> Either<T>
    ): Either<T> {
        // Returns null when there is no entry or the entry's timestamp is not strictly after now
        // minus maxCacheAge; with a 1-hour age, an entry stored 90 minutes ago is dropped.
        suspend fun getFromCache(): T? =
            dataSource.readCachedData(key, serializer).getOrNull()
                ?.takeIf {
                    LocalDateTime.now().minus(maxCacheAge.toJavaDuration())
                        .isBefore(it.timestamp)
                }
                ?.value as T?

        return coroutineScope.produce {
            val cacheHandler = launch {
                // If the fetch result arrives first, the receiver cancels the channel, so this
                // child is cancelled and never reads the cache.
                delay(timeout)
                try {
                    val value = getFromCache()
                    if (value != null) {
                        send(Either.Success(value))
                    }
                } catch (ex: Exception) {
                    Timber.i("Error while getting data from cache", ex)
                }
            }
            // Runs in the caller's scope so the result is still cached after the channel is cancelled
            val actionHandler = coroutineScope.launch {
                val result = block()
                if (result is Either.Success) dataSource.saveCacheEntry(
                    key = key,
                    value = result.value,
                    serializer = serializer
                )

                val orRecover = result.orRecover { error ->
                    return@orRecover try {
                        val cachedValue = getFromCache()
                        if (cachedValue != null) {
                            Either.Success(cachedValue)
                        } else {
                            Either.Error(error)
                        }
                    } catch (ex: Exception) {
                        Timber.i("Error while getting data from cache", ex)
                        Either.Error(error)
                    }
                }

                // The channel may already be closed because the cache value won and the receiver
                // cancelled it; the fetch result is then saved but not sent.
                if (!isClosedForSend) {
                    send(orRecover)
                }
            }
            joinAll(cacheHandler, actionHandler)
        }.let {
            // Only the first item is taken, and cancelling afterwards stops the timeout branch
            // while the fetch keeps running in the caller's scope.
            it.receive().also { _ ->
                it.cancel()
            }
        }
    }
}
