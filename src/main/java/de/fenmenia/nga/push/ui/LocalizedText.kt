package de.fenmenia.nga.push.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import pl.fenmenia.R

/** The texts of the push dialogs, read from the string resources of the current locale. */
object LocalizedText {
    /**
     * The getters are composable and read the resource on every access. Nothing is cached, so each
     * text follows the current locale.
     */
    object BackInStock {
        object pushSettings {
            /** The dialog that leads to the system notification settings. */
            object goToSettings {
                val title: String @Composable get() = stringResource(R.string.pushOptIn_goToSettings_title)
                val description: String @Composable get() = stringResource(R.string.pushOptIn_goToSettings_description)
                val goToSettings: String @Composable get() = stringResource(R.string.pushOptIn_goToSettings_confirm)
                val cancel: String @Composable get() = stringResource(R.string.pushOptIn_goToSettings_cancel)
            }
        }
    }
}
