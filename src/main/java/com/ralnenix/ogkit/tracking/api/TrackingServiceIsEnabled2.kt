package com.ralnenix.ogkit.tracking.api

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Delegate for [TrackingService.isEnabled].
 *
 * A change is only applied if [TrackingService.trySetEnabled] allows it. After enabling, all cached user
 * properties are passed to the service.
 */
internal class IsEnabledProperty(
    initialValue: Boolean,
    private val service: TrackingService
) : ObservableProperty<Boolean>(initialValue) {

    /**
     * Returning false rejects the new value: the old state stays and afterChange is not called.
     */
    override fun beforeChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean): Boolean =
        service.trySetEnabled(newValue)

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        service.onIsEnabledChanged(newValue)
        // Replays the cached user properties, which the collector skipped forwarding while the
        // service was disabled.
        if (newValue) {
            for ((key, value) in service.cachedUserProperties) {
                service.performSetUserProperty(UserProperty(key, value))
            }
        }
    }

}
