/*
 * Sets up a dialog window. It clears the window background, turns on dimming behind the dialog
 * with scrimColor as the dim amount, and then passes the window to onWindowCreated.
 */
package com.ralnenix.ogkit.ui.compose

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.view.WindowManager

internal class FullScreenDialogCallback(
    val scrimColor: Float,
    val onWindowCreated: (Window) -> Unit,
) : (Window) -> Unit {
    override fun invoke(
        window: Window,
    ) {
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes.dimAmount = scrimColor
        // Runs after the settings above, so the caller's callback can override any of them.
        onWindowCreated(window)
    }
}
