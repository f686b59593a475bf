package de.fenmenia.nga

import android.app.Activity.ScreenCaptureCallback

/** Helpers for the screenshot detection of [FenmeniaActivity]. */
object ScreenCaptureHelper {
    /**
     * Holds the [callback] registered for screenshots and its registration state for one
     * activity session.
     */
    class ScreenCaptureHandler(
        val callback: ScreenCaptureCallback,
    ) {
        /** Whether the callback is currently registered. */
        var isRegistered: Boolean = false

        /** Cleared once registering is denied, so later starts do not try again. */
        var canRegisterInSession: Boolean = true
    }
}
