/*
 * Supplies composable content for a button or dialog slot, chosen by an integer kind, with every
 * variant wired to the same onClick callback.
 */
package de.fenmenia.nga.videofeed.ui

import androidx.compose.material3.Button
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.ralnenix.ogkit.search.ui.BackNavigationButton
import com.ralnenix.ogkit.search.ui.CancelSearchButton
import com.ralnenix.ogkit.search.ui.SearchDialogContent

import de.fenmenia.nga.inbox.ui.components.cancelLabel
import de.fenmenia.nga.inbox.ui.components.confirmDeletionLabel

class VideofeedButtonContent(
    private val kind: Int,
    private val onClick: () -> Unit,
) : @Composable () -> Unit {

    /**
     * Takes onClick before kind and forwards both to the primary constructor.
     */
    constructor(onClick: () -> Unit, flags: Int, kind: Int) : this(kind, onClick)

    // Each kind renders a different piece of content around the same click callback
    @Composable
    override fun invoke() {
        // Kinds 2 and 3 both give BackNavigationButton. Kind 5 gives the confirm-deletion button,
        // and any other value outside 0 to 5, such as 6 or -1, falls to the cancel text button.
        when (kind) {
            0 -> IntroPage(onClick)
            1 -> SearchDialogContent(onClick)
            2 -> BackNavigationButton(onClick)
            3 -> BackNavigationButton(onClick)
            4 -> CancelSearchButton(onClick)
            // The testTag strings are what UI tests use to find these buttons, so renaming a tag
            // breaks any test that looks it up.
            5 -> Button(
                onClick = { onClick() },
                modifier = Modifier
                    .testTag("inboxMessage_button_confirmDeletion"),
                content = confirmDeletionLabel
            )
            else -> TextButton(
                onClick = { onClick() },
                modifier = Modifier
                    .testTag("inboxMessage_button_cancel"),
                content = cancelLabel
            )
        }
    }
}
