/*
 * A Compose host view for the dialog. Its composable content is held in snapshot state, and
 * setContent attaches it to the caller's composition before creating the composition.
 */
package com.ralnenix.ogkit.ui.compose

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView

internal class FullScreenDialogContent(context: Context) : AbstractComposeView(context) {

    /**
     * Backed by mutableStateOf, so assigning new content recomposes Content instead of needing a
     * new view.
     */
    var content: @Composable () -> Unit by mutableStateOf<@Composable () -> Unit>({})

    /**
     * Composes [content] as a child of [parent], so it sees the caller's composition locals.
     */
    fun setContent(parent: CompositionContext, content: @Composable () -> Unit) {
        // The parent must be set before createComposition, so that the composition is created
        // under that parent rather than a window-level recomposer.
        setParentCompositionContext(parent)
        this.content = content
        createComposition()
    }

    @Composable
    override fun Content() {
        content()
    }
}
