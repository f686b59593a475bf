/*
 * Serializable Firebase tracking settings: denied consent types and an enabled flag, identified by
 * default as "firebaseTracking".
 */
package com.ralnenix.ogkit.tracking.firebase

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding input that omits a key uses that default.
 */
@Serializable
data class FirebaseTrackingFeatureConfiguration(
    val deniedConsentTypes: List<String> = emptyList(),
    val isEnabled: Boolean = true,
    override val identifier: String = "firebaseTracking",
) : FeatureConfiguration
