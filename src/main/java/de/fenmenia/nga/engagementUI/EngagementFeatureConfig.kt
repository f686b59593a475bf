/*
 * Serializable feature configuration that keeps the engagement feature off unless the loaded
 * config sets isEnabled.
 */
package de.fenmenia.nga.engagementUI

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

@Serializable
public data class EngagementFeatureConfig(
    val isEnabled: Boolean = false,
    override val identifier: String = "engagement",
) : FeatureConfiguration
