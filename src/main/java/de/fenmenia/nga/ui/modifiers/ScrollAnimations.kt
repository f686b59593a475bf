package de.fenmenia.nga.ui.modifiers

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.keyframes
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.snapshotFlow

/**
 * Swings the rotation back and forth and comes to rest at 0 when [forceAnim] is set; otherwise
 * the rotation is put back to 0 at once.
 */
@Suppress("MagicNumber")
internal suspend fun Animatable<Float, AnimationVector1D>.animateShakeAnimation(forceAnim: Boolean) {
    // snapTo also stops any swing still running on this Animatable.
    if (!forceAnim) {
        snapTo(0f)
        return
    }
    animateTo(
        targetValue = 0f,
        animationSpec = keyframes {
            // The amplitude shrinks 15, 10, 5 over 650 ms, and the last 150 ms ease back to the
            // target 0.
            durationMillis = 800
            15f at 100
            (-15f) at 250
            10f at 400
            (-10f) at 550
            5f at 650
        },
    )
}

/**
 * Reports each finished scroll gesture with the distance it moved, positive forward and negative
 * backward; a gesture that ends where it started is not reported.
 */
internal suspend fun ScrollState.swipe(onSwipe: (newOffset: Int) -> Unit) {
    // The collect never ends on its own, so the caller's scope must cancel it.
    var start = value
    snapshotFlow { isScrollInProgress }.collect { scrolling ->
        if (scrolling) {
            start = value
        } else if (value != start) {
            // Example: a gesture from 120 to 80 reports -40, which is backward.
            onSwipe(value - start)
        }
    }
}
