package com.ralnenix.ogkit.ui.util

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

/**
 * Utility class for announcing accessibility messages to screen readers.
 *
 * Announcements are only sent while accessibility is enabled.
 *
 * @param accessibilityManager The Android AccessibilityManager system service
 */
class AccessibilityAnnouncer(
    val accessibilityManager: AccessibilityManager,
    context: Context
) {
    /**
     * Announce a message to screen readers.
     *
     * @param message The message to be announced
     */
    fun announceForAccessibility(message: String) {
        // When accessibility is off nothing is obtained or sent, so the call costs nothing and the
        // message is dropped.
        if (accessibilityManager.isEnabled) {
            val event = AccessibilityEvent.obtain()
            // TYPE_ANNOUNCEMENT makes screen readers speak the event text instead of treating it
            // as a focus or content change.
            event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
            event.text.add(message)
            accessibilityManager.sendAccessibilityEvent(event)
        }
    }
}
