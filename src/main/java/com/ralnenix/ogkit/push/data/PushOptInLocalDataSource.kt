/*
 * Holds the preferences store, app context and a fixed UTC clock that the opt-in repository reads,
 * writes and stamps changes with.
 */
package com.ralnenix.ogkit.push.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import java.time.Clock

internal class PushOptInLocalDataSource(
    val dataStore: DataStore<Preferences>,
    val context: Context,
) {
    val clock: Clock = Clock.systemUTC()
}
