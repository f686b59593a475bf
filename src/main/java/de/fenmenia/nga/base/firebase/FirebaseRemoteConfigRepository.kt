/*
 * Publishes Firebase Remote Config values as a string map in a StateFlow. The flow starts from the
 * values active at construction. It is replaced only after a fetch and activate both succeed. A
 * failed update is logged and leaves the previous map in place.
 */
package de.fenmenia.nga.base.firebase

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.google.firebase.remoteconfig.remoteConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class FirebaseRemoteConfigRepository {
    private val remoteConfig = Firebase.remoteConfig
    private val _remoteConfigContents = MutableStateFlow(remoteConfig.all.toStringMap())
    val remoteConfigContents: StateFlow<Map<String, String>> = _remoteConfigContents

    suspend fun update() {
        try {
            remoteConfig.fetchAndActivate().await()
            _remoteConfigContents.value = remoteConfig.all.toStringMap()
        } catch (exception: Throwable) {
            Timber.e(exception, "Failed to fetch and activate Firebase remote config.")
        }
    }

    suspend fun updateWhileIgnoringMinimumFetchInterval() {
        try {
            // A minimum fetch interval of 0 seconds forces a fresh fetch, unlike update, which
            // honours the configured interval.
            remoteConfig.fetch(0).await()
            remoteConfig.activate().await()
            _remoteConfigContents.value = remoteConfig.all.toStringMap()
        } catch (exception: Throwable) {
            Timber.e(exception, "Failed to fetch and activate Firebase remote config.")
        }
    }

    private companion object {
        fun Map<String, FirebaseRemoteConfigValue>.toStringMap() = mapValues { (_, value) -> value.asString() }
    }
}
