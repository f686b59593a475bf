/*
 * Turns each transform gesture event into a new offset and scale on the shared PagerZoomState and
 * returns the remaining pan to the caller. onTransform snaps the offset first and then multiplies
 * the scale. Across calls it keeps the total zoom deviation and an extra horizontal offset that
 * absorbs overshoot once zooming has happened.
 */
package com.ralnenix.ogkit.gallery

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Provides callbacks to update the visual display according to the actual gesture input.
 */
@ExperimentalFoundationApi
class TransformableGestureConsumer(val pagerZoomState: PagerZoomState) {

    /**
     * Sum of abs(zoomChange - 1) over all calls, and it only ever grows; for example, 1.02 then
     * 0.98 gives 0.04.
     */
    private var totalZoomChange = 0f
    private val isZoomed = pagerZoomState.isZoomed
    private var extraHorizontalOffset = Offset.Zero

    suspend fun onTransform(
        size: Size,
        centroid: Offset,
        pan: Offset,
        zoomChange: Float,
    ): Offset {

        val scale = pagerZoomState.scale
        val offset = pagerZoomState.offset

        // When the scale is outside the min and max bounds, the event is dropped: nothing is
        // snapped and zero is returned.
        if (scale.value > pagerZoomState.maxOverZoom) {
            return Offset.Zero
        }

        if (scale.value < pagerZoomState.minUnderZoom) {
            return Offset.Zero
        }

        // pure pan:
        //   newOffset = oldOffset + pan

        var newOffset: Offset = offset.value + pan

        // The sign cancels because it is applied to both atan2 arguments and to change, so the
        // result reduces to offset + pan + (centroid - center) * (1 - zoomChange). For example,
        // with the centroid 100px right of centre, zero offset and pan, and zoomChange 1.1, the
        // result is (-10, 0).
        if (centroid != Offset.Unspecified) {

            val distX = (centroid.x - size.center.x)
            val distY = (centroid.y - size.center.y)
            val sign = if (distX > 0f) 1f else -1f

            val hypotenuse = sqrt(distX * distX + distY * distY)
            val change = sign * hypotenuse * zoomChange
            val angle = atan2(distY * sign, distX * sign).toDouble()
            val changeX = change * cos(angle).toFloat()
            val changeY = change * sin(angle).toFloat()

            val centroidToCenterVector = (size.center - (offset.value + pan))
            newOffset = centroid - centroidToCenterVector - Offset(changeX, changeY)
        }

        // The limits use the scale before this event's zoomChange; for example, scale 2 on a
        // 1000x600 page gives (500, 300).
        val (min, max) = computeMaxScroll(scale.value, size)
        val (limitedOffset, overshoot) = applyLimits(min, max, newOffset)

        offset.snapTo(limitedOffset)
        scale.snapTo(scale.value * zoomChange)

        newOffset = overshoot

        totalZoomChange += abs(zoomChange - 1f)
        // Checked after the scale snap; once totalZoomChange passes 0.01, this branch runs on
        // every later call.
        if (scale.value > pagerZoomState.firstLevel || totalZoomChange > .01) {
            // collect the overshoot in the extra horizontal offset, limited to 300 on the X axis
            val (limited, overscroll) =
                applyLimits(300f, 0f, extraHorizontalOffset + newOffset)
            extraHorizontalOffset = limited
            newOffset = overscroll
        }

        return newOffset
    }

    companion object {
        /**
         * Returns a pair with the maximum scroll distances on the X and Y axes.
         */
        fun computeMaxScroll(zoom: Float, size: Size): Pair<Float, Float> {
            // At scale 1 or below, the clamp gives 0, so no scrolling is allowed.
            val maxWidth = max(0f, (zoom - 1) * size.width)
            val maxHeight = max(0f, (zoom - 1) * size.height)
            return Pair(maxWidth / 2, maxHeight / 2)
        }
    }
}
