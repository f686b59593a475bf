package de.fenmenia.nga.appcheck

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

/**
 * Define app-check feature.
 *
 * @property isEnabled Is feature is enabled.
 * @property identifier Unique identifier of this feature.
 */
@Serializable
data class AppCheckFeatureConfig(
    val isEnabled: Boolean = false,
    override val identifier: String = "appCheck"
) : FeatureConfiguration
