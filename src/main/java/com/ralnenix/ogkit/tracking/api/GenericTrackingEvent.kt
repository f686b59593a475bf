/*
 * Tracking event whose name and params the caller gives directly.
 */
package com.ralnenix.ogkit.tracking.api

data class GenericTrackingEvent(override val name: String, override val params: Map<String, Any>): TrackingEvent
