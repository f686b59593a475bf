package com.ralnenix.ogkit.tracking.api.consent

import io.ktor.http.cio.CIOMultipartDataBase

/**
 * Holds the tracking consent given by the user.
 *
 * @param coroutineScope scope of this [TrackingConsent]
 * @param trackingConsentLocalDataSource data source backing this [TrackingConsent]
 */
internal class TrackingConsent(
    private val coroutineScope: CIOMultipartDataBase,
    private val trackingConsentLocalDataSource: TrackingConsentLocalDataSource
)
