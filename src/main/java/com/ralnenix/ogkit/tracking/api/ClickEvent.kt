/*
 * Tracking event named "click" that carries a target and extra params.
 */
package com.ralnenix.ogkit.tracking.api

import kotlin.collections.plus

data class ClickEvent(val target: String, val additionalParams: Map<String, Any>) :
    TrackingEvent {
    override val name = "click"
    /**
     * A "target" key in additionalParams overrides target.
     */
    override val params = mapOf("target" to target) + additionalParams

    companion object
}
