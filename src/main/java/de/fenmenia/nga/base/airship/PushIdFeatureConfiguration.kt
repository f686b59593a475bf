package de.fenmenia.nga.base.airship

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

/**
 * Defines the [FeatureConfiguration] for the PushId.
 */
@Serializable
internal data class PushIdFeatureConfiguration(
    val pushId: Int = -1,
    val shopCountryCode: String = "",
    val isEnabled: Boolean = true,
    override val identifier: String = "pushId",
) : FeatureConfiguration
