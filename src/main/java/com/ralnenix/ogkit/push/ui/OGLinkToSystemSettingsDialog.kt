/*
 * Implements the dialog interface by rendering the shared settings-link dialog composable.
 */
package com.ralnenix.ogkit.push.ui

import android.content.Context
import androidx.compose.runtime.Composable

internal class OGLinkToSystemSettingsDialog : LinkToSystemSettingsDialog {
    @Composable
    override fun invoke(onFinish: (Boolean) -> Unit, openSystemSettings: (Context) -> Unit) {
        LinkToSystemSettingsDialog(
            onDismissRequest = onFinish,
            onOpenSettings = {}
        )
    }
}
