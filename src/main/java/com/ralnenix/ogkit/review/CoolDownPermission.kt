/*
 * Limits in-app review prompts with a cool-down: the moment a review flow launches is stored as
 * epoch millis in DataStore, and a review is permitted again only once the configured number of
 * days has passed. Calling onAppReviewLaunched after each launch restarts the period.
 */
package com.ralnenix.ogkit.review

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import java.time.Clock
import java.time.Instant
import kotlin.time.Duration.Companion.days
import kotlin.time.toJavaDuration
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import timber.log.Timber

public class CoolDownPermission(
    private val dataStore: DataStore<Preferences>,
    private val config: StateFlow<ReviewFeatureConfiguration>,
) : AppReviewPermission {

    private val clock: Clock = Clock.systemUTC()

    override suspend fun isAppReviewPermitted(): Boolean {
        // With no stored timestamp, or a read error (logged, then replaced by null), review is
        // permitted.
        val date =
            dataStore.data
                .map { preferences -> preferences[timestampKey]?.let { Instant.ofEpochMilli(it) } }
                .catch {
                    Timber.e(it)
                    emit(null)
                }
                .firstOrNull() ?: return true

        val configurationMillis = config.value.coolDownDurationInDays.days.toJavaDuration()
        // Example: with a 7-day cool-down and a stamp 8 days old, now minus 7 days lies a day
        // after the stamp, so review is allowed.
        return Instant.now(clock).minus(configurationMillis).isAfter(date)
    }

    // The cool-down starts when the review flow is launched.
    override suspend fun onAppReviewLaunched() {
        dataStore.edit { preferences -> preferences[timestampKey] = Instant.now(clock).toEpochMilli() }
    }

    private companion object {
        val timestampKey =
            longPreferencesKey(name = "coolDownAppReviewPermissionTimestamp")
    }
}
