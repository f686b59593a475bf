/*
 * A function object that calls ImageContentLayout with a fixed modifier, top padding, spacing and
 * content, so it can be passed wherever a plain composable lambda is expected.
 */
package com.ralnenix.ogkit.ui.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

internal class ImageContentLayoutInvoker(
    private val modifier: Modifier,
    private val topPad: Dp,
    private val spacedBy: Dp,
    private val content: @Composable BoxScope.() -> Unit,
) : @Composable () -> Unit {
    /**
     * Each invocation forwards the stored values unchanged.
     */
    @Composable
    override fun invoke() {
        ImageContentLayout(
            modifier = modifier,
            topPad = topPad,
            spacedBy = spacedBy,
            content = content,
        )
    }
}
