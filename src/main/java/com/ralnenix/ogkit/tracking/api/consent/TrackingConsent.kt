package com.ralnenix.ogkit.tracking.api.consent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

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
}
