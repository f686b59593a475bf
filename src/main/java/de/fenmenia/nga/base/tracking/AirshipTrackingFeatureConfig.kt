/*
 * Holds the serializable settings that AirshipTrackingService checks before each send: a master
 * switch and a list of event names to suppress.
 */
package de.fenmenia.nga.base.tracking

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

@Serializable
data class AirshipTrackingFeatureConfig(
    val blockList: List<String> = emptyList(),
    val isEnabled: Boolean = true,
    override val identifier: String = "airshipTracking",
) : FeatureConfiguration
