package com.ralnenix.ogkit.tracking.api.consent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/**
 * Maps consent states to the consent for a specified [TrackingService]
 *
 * @param flow the originating Flow to collect for mapping
 * @param serviceName the serviceName to map for
 */
internal class TrackingConsentConsentForService(
    private val flow: Flow<TrackingConsentState>,
    private val serviceName: String
) : Flow<Boolean> {
    /**
     * A service without its own entry follows the global consent; an explicit entry overrides it
     * either way.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) = flow.map {
        // With global consent, only an explicit false blocks the service; without it, only an
        // explicit true allows it.
        if (it.globalConsent) it.serviceConsents[serviceName] != false
        else it.serviceConsents[serviceName] == true
    }.collect(collector)
}
