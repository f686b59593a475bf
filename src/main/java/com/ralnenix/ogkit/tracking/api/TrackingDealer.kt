/*
 * Forwards tracking events and user properties to collectors of two shared flows, and drops both
 * while the tracking configuration is disabled. Each accepted call launches a coroutine on the
 * injected scope to do the emit, so callers never suspend.
 */
package com.ralnenix.ogkit.tracking.api

import com.ralnenix.ogkit.tracking.api.consent.TrackingConsent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class TrackingDealer internal constructor(
    private val coroutineScope: CoroutineScope,
    private val consent: TrackingConsent,
    private val trackingConfig: StateFlow<TrackingFeatureConfiguration>
) {
    /**
     * With no replay or buffer, emit waits for current subscribers, and anyone subscribing later
     * misses earlier events.
     */
    private val _events = MutableSharedFlow<TrackingEvent>()
    val events = _events.asSharedFlow()
    private val _userProperties = MutableSharedFlow<UserProperty>()
    val userProperties = _userProperties.asSharedFlow()

    /** The scope and the consent the [TrackingService]s of this dealer run on. */
    internal val serviceScope: CoroutineScope get() = coroutineScope
    internal val serviceConsent: TrackingConsent get() = consent

    fun trackEvent(event: TrackingEvent) {
        // The latest configuration is checked on every call; events sent while disabled are
        // discarded, not held for later.
        if (!trackingConfig.value.isEnabled) return
        coroutineScope.launch {
            _events.emit(event)
        }
    }

    /** Records a tap on the app bar's back icon as a click on "back". */
    fun trackBackNavigation() {
        // Goes through trackEvent, so the same enabled check applies.
        trackEvent(ClickEvent("back", emptyMap()))
    }

    fun setUserProperty(property: UserProperty) {
        if (!trackingConfig.value.isEnabled) return
        coroutineScope.launch {
            _userProperties.emit(property)
        }
    }
}
