/*
 * Implements the LinkToSystemSettingsDialog interface by passing both callbacks unchanged to the
 * package-level composable of the same name.
 */
package de.fenmenia.nga.push.ui

import android.content.Context
import androidx.compose.runtime.Composable
import com.ralnenix.ogkit.push.ui.LinkToSystemSettingsDialog

class FenmeniaLinkToSystemSettingsDialog : LinkToSystemSettingsDialog {
    @Composable
    override operator fun invoke(
        onFinish: (didOpenSystemSettings: Boolean) -> Unit,
        openSystemSettings: (Context) -> Unit
    ) {
        LinkToSystemSettingsDialog(onFinish = onFinish, openSystemSettings = openSystemSettings)
    }
}
