/*
 * A composable dialog contract that reports whether the user opened the system settings.
 */
package com.ralnenix.ogkit.push.ui

import android.content.Context
import androidx.compose.runtime.Composable

interface LinkToSystemSettingsDialog {
    @Composable
    operator fun invoke(onFinish: (didOpenSystemSettings: Boolean) -> Unit, openSystemSettings: (Context) -> Unit)
}
