/*
 * Migrates legacy shared-preference values into new stored states, one per kind (push opt-in,
 * installation ID or onboarding flag), each read with a fallback default.
 */
package de.fenmenia.nga.base

import androidx.datastore.migrations.SharedPreferencesView

import com.ralnenix.ogkit.onboarding.OnboardingState
import com.ralnenix.ogkit.push.data.SavedPushOptInState

import de.fenmenia.nga.base.installationData.InstallationData

import java.util.UUID

// Reads one legacy value from the old shared preferences; kind selects which state is migrated.
class ApploftMigrationsMigratePushOptIn1(private val kind: Int) : suspend (SharedPreferencesView, Any?) -> Any {
    override suspend fun invoke(view: SharedPreferencesView, current: Any?): Any {
        // Any kind other than 0 or 1 falls through to the onboarding migration.
        when (kind) {
            0 -> {
                // A missing key counts as opted in.
                val optInPushEnabled = view.getBoolean("OPT_IN_STATUS", true)
                return SavedPushOptInState(optInPushEnabled, null, null)
            }
            1 -> {
                val storedInstallationId = view.getString("installationId", null)
                val installationId = if (storedInstallationId != null) {
                    // Strips one pair of surrounding quote marks, so a stored value written with
                    // quotes becomes the bare ID; an unquoted value passes unchanged.
                    storedInstallationId.removeSurrounding("\"")
                } else {
                    // Without a stored ID, a fresh random one is created.
                    UUID.randomUUID().toString()
                }
                return InstallationData(installationId, null, null)
            }
            else -> {
                val didShowOnboarding = view.getBoolean("DID_SHOW_ONBOARDING", false)
                return OnboardingState(didShowOnboarding)
            }
        }
    }
}
