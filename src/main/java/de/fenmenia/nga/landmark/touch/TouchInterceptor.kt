/*
 * Tracks a touch from a window's dispatch chain: if the shared repository asks for the next touch,
 * one "touch" event is sent and the flag is cleared, then the event goes on to handler.
 */
package de.fenmenia.nga.landmark.touch

import android.view.MotionEvent
import android.view.Window
import com.ralnenix.ogkit.tracking.api.GenericTrackingEvent
import curtains.DispatchState
import curtains.touchEventInterceptors

class TouchInterceptor(private val touchRepository: TouchRepository, private val window: Window) {
  fun intercept(motionEvent: MotionEvent, handler: (MotionEvent) -> DispatchState): DispatchState {
    if (touchRepository.trackNextTouch) {
      touchRepository.trackingDealer.trackEvent(GenericTrackingEvent("touch", emptyMap()))
      // Clearing the flag means only one event is sent for each time the flag is set.
      touchRepository.trackNextTouch = false
    }

    // remove the first registered touch interceptor
    window.touchEventInterceptors.removeAt(0)
    return handler(motionEvent)
  }
}
