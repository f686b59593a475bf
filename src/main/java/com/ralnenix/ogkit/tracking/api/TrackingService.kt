package com.ralnenix.ogkit.tracking.api

import kotlinx.coroutines.launch

/**
 * Base of every tracking service: collects the events and user properties of the [dealer] and
 * forwards them while the service is enabled. The enabled state follows the user's consent for
 * [serviceNames]; a service without names follows the global consent.
 */
abstract class TrackingService(
    private val dealer: TrackingDealer,
    private val serviceNames: List<String> = emptyList(),
) {
    /** Latest value of every user property, kept while disabled and replayed on enabling. */
    internal val cachedUserProperties = mutableMapOf<String, String?>()

    var isEnabled: Boolean by IsEnabledProperty(false, this)

    init {
        dealer.serviceScope.launch { dealer.events.collect(trackEventCollector()) }
        dealer.serviceScope.launch { dealer.userProperties.collect(userPropertyCollector()) }
        val handler = enabledStateHandler()
        // No names means one collector for "", the global consent; otherwise each name gets its
        // own collector, and the handler is told which name changed.
        serviceNames.ifEmpty { listOf("") }.forEach { serviceName ->
            dealer.serviceScope.launch {
                dealer.serviceConsent.consentForService(serviceName).collect { handler(serviceName, it) }
            }
        }
    }

    /** Hands [event] to [performTrackEvent] while the service is enabled. */
    fun trackEvent(event: TrackingEvent) {
        // Events arriving while disabled are dropped, not buffered; only user properties are
        // cached for replay.
        if (isEnabled) performTrackEvent(event)
    }

    internal fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    /**
     * Called only while the service is enabled.
     */
    abstract fun performTrackEvent(trackingEvent: TrackingEvent)

    open fun performSetUserProperty(userProperty: UserProperty) {}

    /** Returns whether the service may take the new enabled state. */
    open fun trySetEnabled(enabled: Boolean): Boolean = true

    open fun onIsEnabledChanged(enabled: Boolean) {}
}
