package com.ralnenix.ogkit.tracking.api

/**
 * Represents a composition that bundles the name of the event and its properties.
 **/
interface TrackingEvent {
    /**
     * Values may be null.
     */
    val params: Map<String, Any?>

    /**
     * The event name handed to the services.
     */
    val name: String
}
