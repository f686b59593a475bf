/*
 * Persists values in a Preferences DataStore as JSON strings under a caller-given key, each paired
 * with the local time it was written. saveCacheEntry encodes the value with the given serializer
 * and nests that JSON in a SavedCacheEntry. readCachedData undoes both layers and returns a
 * CacheEntry inside Either. Reading a key needs the same serializer used to write it.
 */
package com.ralnenix.ogkit.base.resilience

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import java.time.LocalDateTime
import kotlinx.coroutines.flow.first
import kotlinx.serialization.KSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber

class CachingLocalDataSource(
    val preferenceDataStore: DataStore<Preferences>
) {

    suspend fun <T> readCachedData(
        key: String,
        serializer: KSerializer<T>
    ): Either<CacheEntry?> {
        return try {
            // A missing key gives null here, so the result is Success(null), not an error.
            val persisted = preferenceDataStore.data
                .first()[stringPreferencesKey(key)]
                .let { if (it != null) Json.decodeFromString<SavedCacheEntry>(it) else null }
            val result = persisted
                ?.let {
                    CacheEntry(
                        timestamp = LocalDateTime.parse(it.timestamp),
                        value = Json.decodeFromString(serializer, it.value)
                    )
                }
            Either.Success(result)
        } catch (ex: Throwable) {
            // Any failure, including a timestamp or JSON that no longer decodes, is logged and
            // returned as an Error instead of thrown.
            Timber.e(ex, "Error while reading Cache $key")
            Either.Error(OGKitError.UnexpectedException(ex, 0))
        }
    }

    suspend fun <T> saveCacheEntry(
        key: String,
        value: T,
        serializer: KSerializer<T>
    ) {
        // A failed write is only logged, so callers get no signal that nothing was saved.
        try {
            preferenceDataStore.updateData { prefs ->
                prefs.toMutablePreferences().apply {
                    val cacheEntry = CacheEntry(
                        timestamp = LocalDateTime.now(),
                        value = value
                    )
                    // The value is encoded on its own, so the stored entry holds JSON as a string
                    // inside JSON.
                    val valueJson = Json.encodeToString(
                        serializer = serializer,
                        value
                    )
                    // This uses LocalDateTime.toString, which LocalDateTime.parse accepts when the
                    // entry is read.
                    val timestamp = cacheEntry.timestamp.toString()
                    val persistableCacheEntry = SavedCacheEntry(
                        timestamp,
                        valueJson
                    )
                    set(stringPreferencesKey(key), Json.encodeToString(persistableCacheEntry))
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex, "Error while writing to cache $key")
        }
    }
}
