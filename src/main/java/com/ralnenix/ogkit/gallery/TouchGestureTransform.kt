/*
 * Applies one pan and zoom step to a PagerState and records the resulting offset in a velocity
 * tracker. The centroid uses the previous pointer positions.
 */
package com.ralnenix.ogkit.gallery

import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.util.VelocityTracker

class TouchGestureTransform(
    private val event: PointerEvent,
    private val pagerState: PagerState,
    private val panChange: Offset,
    private val zoomChange: Float,
    private val velocityTracker: VelocityTracker
) {
    suspend fun apply() {
        val zoom = zoomChange
        val pan = panChange
        val centroid = event.calculateCentroid(useCurrent = false)
        val (didConsumeTransform, offset) = pagerState.transform(
            centroid,
            pan,
            zoom
        )
        // A consumed transform clears earlier samples, so velocity is measured only from this
        // point on.
        if (didConsumeTransform) {
            // reset on transformation
            velocityTracker.resetTracking()
        }

        // This records the offset returned by transform rather than the raw pointer position, and
        // it throws if the event has no changes.
        event.changes.first().let {
            velocityTracker.addPosition(it.uptimeMillis, offset)
        }
    }
}
