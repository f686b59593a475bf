package com.ralnenix.ogkit.push.data

import java.time.Instant
import kotlinx.coroutines.flow.combine

class PushOptInRepository internal constructor(
    private val localDataSource: PushOptInLocalDataSource,
    private val systemDataSource: PushSystemDataSource
) {
    /**
     * Each emission from either the stored preferences or the system consent flow yields a new
     * state; the combined value counts a never-stored choice (null) as false.
     */
    val pushOptInFlow
        get() = localDataSource.dataStore.data.combine(systemDataSource.getConsentStateFlow()) { currentPrefs, isSystemAndConsent ->
            PushOptInState(
                currentPrefs[PreferenceKeys.HasOptedIn],
                currentPrefs[PreferenceKeys.LastChangeTimestamp]?.let(Instant::ofEpochMilli),
                currentPrefs[PreferenceKeys.LastChangeBundleVersion],
                isSystemAndConsent,
                currentPrefs[PreferenceKeys.HasOptedIn] == true && isSystemAndConsent,
            )
        }

    /**
     * The local choice is stored even when the system permission is missing, so a later system
     * grant makes the combined state true without another call.
     */
    suspend fun setPushOptInState(optIn: Boolean): OptInChangeResult {
        localDataSource.dataStore.updateData { preferences ->
            val now = Instant.now(localDataSource.clock)
            // The version code of the running build is recorded together with the time of the
            // change.
            val bundleVersion = localDataSource.context.getBuildInfo().versionCode

            preferences.toMutablePreferences().apply {
                set(PreferenceKeys.HasOptedIn, optIn)
                set(PreferenceKeys.LastChangeTimestamp, now.toEpochMilli())
                set(PreferenceKeys.LastChangeBundleVersion, bundleVersion)
            }
        }
        // Opting out never checks the system state and always reports success.
        if (optIn) {
            if (!systemDataSource.getPushSystemOptInState()) {
                return OptInChangeResult.SYSTEM_PERMISSION_MISSING
            }
        }
        return OptInChangeResult.SUCCESS
    }

    /**
     * Records an opt-out while no choice has been stored yet, so push stays off until the user
     * opts in; a choice the user already made is kept.
     */
    suspend fun suppressPushOptIn() {
        localDataSource.dataStore.updateData { preferences ->
            if (preferences[PreferenceKeys.HasOptedIn] != null) return@updateData preferences
            preferences.toMutablePreferences().apply {
                set(PreferenceKeys.HasOptedIn, false)
                set(PreferenceKeys.LastChangeTimestamp, Instant.now(localDataSource.clock).toEpochMilli())
                set(PreferenceKeys.LastChangeBundleVersion, localDataSource.context.getBuildInfo().versionCode)
            }
        }
    }
}
