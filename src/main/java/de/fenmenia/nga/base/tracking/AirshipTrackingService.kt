/*
 * Forwards a fixed set of tracking events to Airship analytics as custom events, and stores the
 * tracking opt-in as an Airship channel attribute. performTrackEvent maps incoming events to
 * names, then trackEvent checks the current config before sending, so a config change applies from
 * the next event.
 */
package de.fenmenia.nga.base.tracking

import com.ralnenix.ogkit.tracking.api.ClickEvent
import com.ralnenix.ogkit.tracking.api.GenericTrackingEvent
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.tracking.api.TrackingEvent
import com.ralnenix.ogkit.tracking.api.TrackingService
import com.ralnenix.ogkit.tracking.api.ViewEvent
import com.urbanairship.Airship
import com.urbanairship.UAirship
import com.urbanairship.analytics.CustomEvent
import kotlinx.coroutines.flow.StateFlow

class AirshipTrackingService(
    trackingDealer: TrackingDealer,
    val config: StateFlow<AirshipTrackingFeatureConfig>,
) : TrackingService(trackingDealer) {

    override fun performTrackEvent(event: TrackingEvent) {
        when (event) {
            is GenericTrackingEvent -> {
                // Only these two names are forwarded; any other generic event is dropped without
                // sending.
                when (event.name) {
                    "app_open" -> trackEvent("app_open")
                    "onboarding_complete" -> trackEvent("onboarding_complete")
                }
            }

            is ViewEvent -> {
                when (event.view) {
                    "homepage" -> trackEvent("homepage")
                }
            }

            is ClickEvent -> {}

            else -> {}
        }
    }

    fun trackEvent(name: String) {
        // Reads the latest config on each call; for example, blockList ["homepage"] suppresses
        // homepage views even while enabled.
        if (!config.value.isEnabled || config.value.blockList.contains(name)) return

        Airship.analytics.addEvent(CustomEvent.newBuilder(name).build())
    }

    override fun trySetEnabled(enabled: Boolean): Boolean {
        UAirship.shared()
        // The attribute is stored as the text "true" or "false", and the edit is committed only
        // when apply() runs.
        Airship.channel.editAttributes().apply {
            setAttribute(
                ATTR_THIRD_PARTY_TRACKING_KEY,
                enabled.toString(),
            )
        }.apply()

        return false
    }

    companion object {
        const val ATTR_THIRD_PARTY_TRACKING_KEY = "third_party_tracking_opt_in"
    }
}
