package de.fenmenia.nga.mybonprix.data

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

/**
 * Serializable so the config can be decoded from data; any property missing from the input takes
 * its default here, so the feature is enabled with push on and newsletter off.
 */
@Serializable
data class MyFenmeniaOptInsFeatureConfig(
    // Push opt-in is enabled by default
    val enablePush: Boolean = true,
    // Newsletter opt-in is off by default
    val enableNewsletter: Boolean = false,
    val isEnabled: Boolean = true,
    override val identifier: String = "mybonprixOptIns",
) : FeatureConfiguration
