/*
 * Serializable tracking settings, enabled unless configured otherwise, keyed by the identifier
 * "tracking".
 */
package com.ralnenix.ogkit.tracking.api

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration

import kotlinx.serialization.Serializable

@Serializable
data class TrackingFeatureConfiguration(val isEnabled: Boolean = true, override val identifier: String = "tracking") :
    FeatureConfiguration
