/*
 * Draws the top-bar delete icon for the message screen. A click only sets the shared flag to true,
 * and the screen that owns the flag shows the confirmation dialog.
 */
package de.fenmenia.nga.inbox.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import pl.fenmenia.R

@Composable
internal fun DeleteMessageAction(showDeleteDialog: MutableState<Boolean>) {
    // The test tag lets UI tests find this button, and the content description gives it an
    // accessibility label.
    IconButton(
        onClick = { showDeleteDialog.value = true },
        modifier = Modifier.testTag("appbar_button_delete"),
    ) {
        Icon(
            painter = painterResource(R.drawable.delete),
            contentDescription = stringResource(R.string.inbox_message_delete),
        )
    }
}
