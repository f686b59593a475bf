package com.ralnenix.ogkit.ui.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ModifierNodeElement

/**
 * Creating a node copies lineColor into it. update copies lineColor into an existing node.
 */
internal data class DrawSideLinesElement(
    val lineColor: Color,
) : ModifierNodeElement<DrawSideLinesNode>() {
    override fun create(): DrawSideLinesNode {
        return DrawSideLinesNode().apply {
            this.lineColor = this@DrawSideLinesElement.lineColor
        }
    }

    override fun update(node: DrawSideLinesNode) {
        node.lineColor = lineColor
    }
}
