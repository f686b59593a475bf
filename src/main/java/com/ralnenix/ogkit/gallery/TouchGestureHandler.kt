/*
 * Each touch sequence runs through the same cycle: wait for the first down, launch stopFling on
 * pagerState, then read Main-pass pointer events until no pointer is pressed or a change arrives
 * already consumed. Pan and zoom build up locally until they pass the touch slop; after that, each
 * event goes to gestureZoom. When the loop ends, the up time decides whether onDoubleTap runs, and
 * gestureFling gets the gesture's tracker. All pagerState work is launched on the supplied
 * coroutine scope, not run inside the pointer scope.
 */
package com.ralnenix.ogkit.gallery

import androidx.compose.animation.splineBasedDecay
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChanged
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.unit.Density
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Custom touch gesture handler for the gallery pager.
 *
 * Stops the pager as soon as a finger goes down, forwards pan and zoom changes once the touch slop is passed,
 * detects double taps and hands the tracked velocity over to a fling when the gesture ends.
 */
class TouchGestureHandler(
    private val density: Density,
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        // This is a little hacky, but enough for what we need to support in this recipe. It is no
        //  perfect, though...
        var lastTapGesture = 0L

        awaitEachGesture {
            // Made fresh for each gesture, so a fling never mixes velocity samples from an earlier
            // gesture.
            val velocityTracker = VelocityTracker()
            val decayAnimationSpec = splineBasedDecay<Offset>(this@TouchGestureHandler.density)

            var zoom = 1f
            var pan = Offset.Zero
            var trackedPan = Offset.Zero
            var pastTouchSlop = false

            awaitFirstDown()

            coroutineScope.launch {
                pagerState.stopFling()
            }

            var event = awaitPointerEvent(pass = PointerEventPass.Main)
            var downTime = 0L
            while (true) {
                // Set from the first event after the down, not from the down itself, and kept for
                // the rest of the gesture.
                if (downTime == 0L) downTime = event.changes.first().uptimeMillis
                val canceled = event.changes.any { it.isConsumed }
                val panChange = event.calculatePan()
                val zoomChange = event.calculateZoom()

                // Example: panning (6, 8) gives a distance of 10. Zooming to 1.2 with a centroid
                // size of 50 gives 0.2 × 50 = 10. Either one passes a slop smaller than 10.
                if (!pastTouchSlop) {
                    pan += panChange
                    zoom *= zoomChange

                    val panMotion = pan.getDistance()
                    val centroidSize =
                        event.calculateCentroidSize(useCurrent = false)
                    val zoomMotion = abs(1 - zoom) * centroidSize
                    val touchSlop = viewConfiguration.touchSlop

                    if (zoomMotion > touchSlop ||
                        panMotion > touchSlop
                    ) {
                        pastTouchSlop = true
                    }
                }
                if (pastTouchSlop) {
                    val time = event.changes.first().uptimeMillis
                    // Only movement after the slop is summed. The tracker sees this running offset
                    // as a position, so velocity is measured from the moment gestures are
                    // recognised.
                    trackedPan += panChange
                    velocityTracker.addPosition(time, trackedPan)
                    coroutineScope.launch {
                        gestureZoom(
                            event,
                            pagerState,
                            panChange,
                            zoomChange,
                            velocityTracker
                        )
                    }

                    // Only changes that actually moved are consumed, so pure press or release
                    // changes stay available to other handlers.
                    event.changes.forEach {
                        if (it.positionChanged()) {
                            it.consume()
                        }
                    }
                }
                // A change that is already consumed when it arrives ends the loop early, the same
                // as every pointer lifting.
                if (!canceled && event.changes.any { it.pressed }) {
                    event = awaitPointerEvent(pass = PointerEventPass.Main)
                } else {
                    break
                }
            }

            var lastTap = lastTapGesture
            val touched = this.currentEvent.changes.first().uptimeMillis
            // Only duration is checked here, so a short drag can still count as a tap.
            if ((touched - downTime) <= viewConfiguration.longPressTimeoutMillis) {
                val tapTime = touched - lastTap
                if (lastTap != 0L) {
                    // Example: a previous tap at 1000 and an up at 1200 give 200, which fires only
                    // if it lies between the min time and the timeout.
                    if (tapTime >= viewConfiguration.doubleTapMinTimeMillis &&
                        tapTime <= viewConfiguration.doubleTapTimeoutMillis
                    ) {
                        var upOffset: Offset = Offset.Zero
                        // The positions of all changes are summed. With one finger this is just
                        // its up position.
                        this.currentEvent.changes.forEach { pointerInputChange: PointerInputChange ->
                            upOffset += pointerInputChange.position
                        }
                        // Double tap
                        coroutineScope.launch {
                            pagerState.onDoubleTap(
                                coroutineScope,
                                upOffset
                            )
                        }

                        // Reset so a third quick tap begins a new pair instead of firing again.
                        lastTap = 0L
                    } else {
                        lastTap = touched
                    }
                } else {
                    lastTap = touched
                }
            }
            lastTapGesture = lastTap

            // Launched after every gesture, taps included.
            coroutineScope.launch {
                gestureFling(velocityTracker, pagerState, decayAnimationSpec)
            }
        }
    }

}
