/*
 * Wraps SwipeRefreshLayout so that a gesture drifting sideways beyond touchSlop is no longer
 * intercepted for refresh and is left to child views. Each down event clears that decision.
 */
package com.ralnenix.ogkit.ui.loading.swipetorefresh

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import kotlin.math.abs

class ReluctantSwipeToRefreshLayout
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SwipeRefreshLayout(context, attrs) {
    @JvmField
    var prevX = 0f

    // Left at 0, any nonzero horizontal movement declines the gesture.
    @JvmField
    var touchSlop = 0

    @JvmField
    var declined = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                val copy = MotionEvent.obtain(event)
                prevX = copy.x
                copy.recycle()
                declined = false
            }

            MotionEvent.ACTION_MOVE -> {
                // Measured from the down position, not from the previous move, so moves of 3px and
                // then 4px total 7px.
                val dX = abs(event.x - prevX)
                // Decline gestures that moved too far on the x axis, for the rest of the gesture
                if (declined || dX > touchSlop) {
                    declined = true
                    // Returning false keeps this layout from taking the gesture, and super is
                    // skipped while the gesture is declined.
                    return false
                }
            }
        }

        return super.onInterceptTouchEvent(event)
    }
}
