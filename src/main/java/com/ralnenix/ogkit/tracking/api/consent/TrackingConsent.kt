package com.ralnenix.ogkit.tracking.api.consent

import kotlinx.coroutines.CoroutineScope

/**
 * Holds the tracking consent given by the user.
 *
 * @param coroutineScope scope of this [TrackingConsent]
 * @param trackingConsentLocalDataSource data source backing this [TrackingConsent]
 */
class TrackingConsent(
    private val coroutineScope: CoroutineScope,
    private val trackingConsentLocalDataSource: TrackingConsentLocalDataSource
)
