/*
 * Declares the node element that passes its settings to an OnFirstVisibleNode, which it creates
 * once and then updates in place.
 */
package de.fenmenia.nga.ui.modifiers

import androidx.compose.ui.node.ModifierNodeElement

/**
 * Modifier element that attaches an [OnFirstVisibleNode] reporting visibility via [onFirstVisible].
 */
internal data class OnFirstVisibleElement(
    val minFractionVisible: Float = 1f,
    val minDurationMs: Long = 0,
    val onFirstVisible: () -> Unit
) : ModifierNodeElement<OnFirstVisibleNode>() {
    override fun create(): OnFirstVisibleNode = OnFirstVisibleNode(minFractionVisible, minDurationMs, onFirstVisible)

    /**
     * Compose calls this when the new element is not equal to the old one, for example when a new
     * lambda is passed.
     */
    override fun update(node: OnFirstVisibleNode) {
        node.update(minFractionVisible, minDurationMs, onFirstVisible)
    }
}
