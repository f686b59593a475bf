/*
 * Draws an empty box with full height and the width given by the definition's optimal content
 * measurements. It adds side decoration lines only when the entrance animation is on and the
 * content is centered horizontally.
 */
package com.ralnenix.ogkit.ui.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralnenix.ogkit.ui.theme.LocalOGColors

internal class LargeScreenAnimatedContent(
    private val definition: LayoutDefinition,
    private val decorationLineEntranceAnimation: Boolean,
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedVisibilityScope,
    ) {
        // Read again on every invocation, so the width follows the current measurements.
        val measurements = definition.optimalContentMeasurements
        var modifier = Modifier
            .fillMaxHeight()
            .width(measurements.contentWidth)
        // Both conditions are needed. Content that is not centered never gets side lines, even
        // with the animation enabled.
        if (decorationLineEntranceAnimation && measurements.shouldCenterContentHorizontally) {
            // Appended after the width modifier, so the lines sit on the edges of the box at the
            // content's width.
            modifier = modifier then DrawSideLinesElement(LocalOGColors.current.background.background20)
        }
        Box(modifier)
    }
}
