/*
 * A function object that calls LargeScreenDialog with its stored dismiss handler, scrim amount,
 * window callback and content.
 */
package com.ralnenix.ogkit.ui.compose

import android.view.Window
import androidx.compose.runtime.Composable

internal class LargeScreenDialogComposable(
    val onDismissRequest: () -> Unit,
    val scrimColor: Float,
    val onWindowCreated: (Window) -> Unit,
    val content: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each field passes straight through, with scrimColor as a float dim amount.
        LargeScreenDialog(
            onDismissRequest = onDismissRequest,
            scrimColor = scrimColor,
            onWindowCreated = onWindowCreated,
            content = content,
        )
    }
}
