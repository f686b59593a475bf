/*
 * Draws a static loading ring as two stroked arcs over the draw area. The track runs from 3
 * o'clock clockwise to 12 o'clock, and the indicator arc covers the remaining quarter.
 */
package de.fenmenia.nga.ui.componentsOld

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

    class FenmeniaLoadingIndicatorDrawLambda(
        private val strokeWidth: Float,
        private val trackColor: Color,
        private val indicatorColor: Color
    ) : Function1<DrawScope, Unit> {
        override fun invoke(Canvas: DrawScope) {
            Canvas.drawArc(
                color = trackColor,
                startAngle = 0f,
                sweepAngle = 270f,
                useCenter = false,
                style = Stroke(width = strokeWidth)
            )
            // Starting at 270 degrees and sweeping 90 ends at 360, so the two arcs meet without
            // overlap.
            Canvas.drawArc(
                color = indicatorColor,
                startAngle = 270f,
                sweepAngle = 90f,
                useCenter = false,
                style = Stroke(width = strokeWidth)
            )
        }
    }
