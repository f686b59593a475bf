/*
 * Serializable session settings: a timeout, an on/off switch and the feature identifier.
 */
package com.ralnenix.ogkit.network

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable
import kotlin.time.Duration.Companion.minutes

/**
 * The timeout defaults to 30 minutes, stored as a Long of 1,800,000 milliseconds.
 */
@Serializable
data class SessionFeatureConfiguration(
    val sessionTimeout: Long = 30.minutes.inWholeMilliseconds,
    val isEnabled: Boolean = true,
    override val identifier: String = "session",
) : FeatureConfiguration
