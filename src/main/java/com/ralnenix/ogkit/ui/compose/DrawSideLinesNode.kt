/*
 * Draws a vertical line of lineColor down the left edge and another down the right edge of the
 * node's bounds, then draws the wrapped content.
 */
package com.ralnenix.ogkit.ui.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode

internal class DrawSideLinesNode : Modifier.Node(), DrawModifierNode {
    /**
     * Stays transparent, so nothing shows, until DrawSideLinesElement assigns a color.
     */
    var lineColor: Color = Color.Transparent

    override fun ContentDrawScope.draw() {
        with(this@draw) {
            drawLine(lineColor, Offset(0f, 0f), Offset(0f, size.height))
        }
        with(this@draw) {
            drawLine(lineColor, Offset(size.width, 0f), Offset(size.width, size.height))
        }
        // Content is drawn last, so it paints over the lines where they overlap.
        drawContent()
    }
}
