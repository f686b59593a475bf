package com.ralnenix.ogkit.tracking.api.consent

import androidx.datastore.core.DataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Holds the tracking consent given by the user.
 *
 * @param coroutineScope scope of this [TrackingConsent]
 * @param trackingConsentLocalDataSource data source backing this [TrackingConsent]
 */
class TrackingConsent(
    private val coroutineScope: CoroutineScope,
    private val trackingConsentLocalDataSource: TrackingConsentLocalDataSource
) {
    /** The consent for the service named [serviceName]; an empty name has no own entry and follows the global consent. */
    @Suppress("UNCHECKED_CAST")
    internal fun consentForService(serviceName: String): Flow<Boolean> =
        TrackingConsentConsentForService(
            trackingConsentLocalDataSource.trackingConsentState as Flow<TrackingConsentState>,
            serviceName
        )

    /** Stores the user's consent: [globalConsent] for every service, [serviceConsents] by service name. */
    @Suppress("UNCHECKED_CAST")
    fun setConsent(globalConsent: Boolean, serviceConsents: Map<String, Boolean>) {
        coroutineScope.launch {
            (trackingConsentLocalDataSource.dataStore as DataStore<TrackingConsentState>).updateData {
                TrackingConsentState(globalConsent, serviceConsents)
            }
        }
    }
}
