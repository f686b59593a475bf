package com.ralnenix.ogkit.push.data

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey

/**
 * Keys of the push opt-in preferences.
 */
internal object PreferenceKeys {
    /**
     * These key names are what is stored on disk, so renaming one loses values already saved under
     * the old name.
     */
    val HasOptedIn = booleanPreferencesKey("hasOptedIn")

    /** Epoch milliseconds of the last change. */
    val LastChangeTimestamp = longPreferencesKey("lastChangeTimestamp")
    val LastChangeBundleVersion = longPreferencesKey("lastChangeBundleVersion")
}
