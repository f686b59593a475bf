/*
 * Serializable settings for the feature identified as "videofeed". With the defaults, the feature
 * is off unless isEnabled is set to true.
 */
package de.fenmenia.nga.videofeed

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

@Serializable
data class VideoFeedFeatureConfig(
    val showIconOnAppBar: Boolean = true,
    val deeplinkPath: String = "app-link/videofeed/",
    val isEnabled: Boolean = false,
    override val identifier: String = "videofeed"
) : FeatureConfiguration
