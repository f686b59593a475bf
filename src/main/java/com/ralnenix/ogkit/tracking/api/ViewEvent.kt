package com.ralnenix.ogkit.tracking.api

/**
 * Describes an event which will track a simple view.
 */
public data class ViewEvent(
    public val view: String,
    public val additionalParams: Map<String, Any?>
) : TrackingEvent {

    override val name: String = "view"

    /**
     * additionalParams come last, so a "view" key there overrides the view value.
     */
    override val params: Map<String, Any?> = mapOf(
        "view" to view
    ) + additionalParams

    public companion object

}
