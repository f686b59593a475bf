package com.ralnenix.ogkit.tracking.api.consent

import kotlinx.serialization.Serializable

/**
 * Object to store in [TrackingConsentLocalDataSource]
 *
 * @param globalConsent Whether the user has given consent for all features.
 * @param serviceConsents Whether the user has given consent for a specific services.
 */
@Serializable
internal data class TrackingConsentState(
    val globalConsent: Boolean = false,
    val serviceConsents: Map<String, Boolean> = emptyMap()
)
