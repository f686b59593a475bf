/*
 * Draws one thin black bar per dot in a row centered in the draw area, with the selected bar wider
 * and opaque. The canvas is shifted to the row's top-left, and the bars are drawn left to right
 * behind an x cursor. The shift is then undone.
 */
package de.fenmenia.nga.ui.componentsOld

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import kotlin.math.abs

private class ImageSliderIndicatorDraw(
    private val offsetFraction: Float,
    private val dotCount: Int,
    private val selectedIndex: Int
): (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        scope.apply {
            val indicatorDistance = 8.dp.toPx()
            val indicatorSize = Size(12.dp.toPx(), 3.dp.toPx())
            val indicatorSizeSelected = Size(32.dp.toPx(), 3.dp.toPx())
            // The selected bar is 20dp wider than a plain one. The two animated bars split those
            // 20dp between them, so their widths sum to 12 + 12 + 20 = 44dp and the computed row
            // width stays fixed mid-swipe.
            val indicatorSizeSelectedOffsetFactor = indicatorSizeSelected.width - indicatorSize.width
            val indicatorsWidth = indicatorSizeSelected.width + (indicatorSize.width + indicatorDistance) * (dotCount -1)
            val indicatorsLeftOffset = size.width / 2 - indicatorsWidth / 2
            val indicatorsVerticalPos = size.height / 2 - indicatorSize.height / 2

            // A positive offset targets the following index; zero or a negative offset targets the
            // preceding one.
            val nextIndex = selectedIndex + if (offsetFraction > 0) 1 else -1

            drawContext.transform.translate(indicatorsLeftOffset, indicatorsVerticalPos)
            var x = 0f

            try {
                repeat(dotCount) {
                    // The selected indicator shrinks while the next one grows with the swipe offset
                    val width = when (it) {
                        // For example, at offsetFraction 0.5 both animated bars are 12 + 20 * 0.5
                        // = 22dp wide.
                        selectedIndex -> indicatorSize.width + indicatorSizeSelectedOffsetFactor * (1 - abs(offsetFraction))
                        nextIndex -> indicatorSize.width + indicatorSizeSelectedOffsetFactor * abs(offsetFraction)
                        else -> indicatorSize.width
                    }

                    val height = when (it) {
                        selectedIndex -> indicatorSizeSelected.height
                        nextIndex -> indicatorSize.height
                        else -> indicatorSize.height
                    }

                    val alpha = when (it) {
                        // Opacity goes from 1 at rest down to the 0.25 base, and coerceIn keeps it
                        // within 0 to 1 if the offset's magnitude exceeds 1.
                        selectedIndex -> (0.25f + (1 - abs(offsetFraction)) * 0.75f).coerceIn(0f,1f)
                        nextIndex -> (0.25f + abs(offsetFraction) * 0.75f).coerceIn(0f,1f)
                        else -> 0.25f
                    }

                    drawRect(
                        color = Color.Black.copy(alpha = alpha),
                        topLeft = Offset(x,0f),
                        size = Size(width, height)
                    )

                    // The cursor advances by the width just drawn, so later bars slide as the
                    // animated widths change.
                    x += indicatorDistance + width
                }
            } finally {
                // Running this in finally reverses the translation even if a draw call throws,
                // leaving the scope's transform as it was.
                drawContext.transform.translate(-indicatorsLeftOffset, -indicatorsVerticalPos)
            }
        }
    }
}
