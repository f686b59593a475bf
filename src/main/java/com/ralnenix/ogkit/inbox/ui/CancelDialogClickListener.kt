/*
 * Closes the dialog by cancelling it, whichever button was pressed.
 */
package com.ralnenix.ogkit.inbox.ui

import android.content.DialogInterface

internal class CancelDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
