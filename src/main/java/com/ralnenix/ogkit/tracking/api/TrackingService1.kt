package com.ralnenix.ogkit.tracking.api

/**
 * Collector which hands every emitted [TrackingEvent] to the service.
 */
internal fun TrackingService.trackEventCollector(): suspend (TrackingEvent) -> Unit = { event ->
    trackEvent(event)
}

/**
 * Collector which caches every emitted [UserProperty] and forwards it while the service is enabled.
 */
internal fun TrackingService.userPropertyCollector(): suspend (UserProperty) -> Unit = { userProperty ->
    cachedUserProperties[userProperty.key] = userProperty.value
    if (isEnabled) {
        // The value is cached even while disabled, so enabling the service later replays it
        // through IsEnabledProperty.afterChange.
        performSetUserProperty(userProperty)
    }
}
