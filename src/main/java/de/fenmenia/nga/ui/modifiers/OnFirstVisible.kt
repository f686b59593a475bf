/*
 * Adds Compose modifiers: a rotation driven by an Animatable, a click target with no visible
 * feedback, a first-visible hook, and a swipe listener that turns carousel scroll offsets into
 * neighbouring item indices.
 */
package de.fenmenia.nga.ui.modifiers

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer

@Suppress("MagicNumber")
@Composable
fun Modifier.bellShakeAnimation(forceAnim: Boolean): Modifier {
    val rotationAngle = remember { Animatable(0f) }

    // The effect restarts each time forceAnim changes.
    LaunchedEffect(forceAnim) { rotationAngle.animateShakeAnimation(forceAnim) }

    return graphicsLayer {
        // The pivot is the top centre, so the rotation swings from the top edge.
        transformOrigin = TransformOrigin(0.5f, 0f)
        // The value is read inside the layer block, so each animation frame updates the layer
        // without recomposing.
        rotationZ = rotationAngle.value
    }
}

/**
 * Makes the element a click target without indication and with an empty click action.
 */
fun Modifier.elevateClickTarget() = clickable(
    interactionSource = MutableInteractionSource(),
    indication = null,
    onClick = {},
)

/**
 * Calls [onFirstVisible] based on the visibility of the element.
 */
fun Modifier.Companion.onFirstVisible(
    onFirstVisible: () -> Unit
): Modifier {
    return this then OnFirstVisibleElement(onFirstVisible = onFirstVisible)
}

/**
 * Listens for swipes on the carousel in [state] and reports them via [onSwipe].
 */
@Composable
fun rememberCarouselSwipeDetector(
    state: CarouselRowState,
    onSwipe: (Int) -> Unit
) {
    // The effect is keyed only on state, so this keeps it calling the newest onSwipe without
    // restarting.
    val onSwipeState by rememberUpdatedState(newValue = onSwipe)

    LaunchedEffect(state) {
        state.scrollState.swipe { newOffset ->
            when {
                // A positive offset reports the item after the last visible one; if items 2 and 3
                // are visible, this reports 4.
                newOffset > 0 -> state.visibleItemIndices().maxOfOrNull { it + 1 }?.let { onSwipeState(it) }
                // A negative offset reports the item before the first visible one (2 and 3 visible
                // gives 1, or -1 when item 0 is visible); a zero offset or no recorded bounds
                // reports nothing.
                newOffset != 0 -> state.visibleItemIndices().minOfOrNull { it - 1 }?.let { onSwipeState(it) }
            }
        }
    }
}
