/*
 * Serializable feature settings, enabled by default, identified by "airship" unless overridden.
 */
package de.fenmenia.nga.base.airship

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

/**
 * useNewFirebaseProject defaults to null, so an absent value stays distinct from explicit false.
 */
@Serializable
data class AirshipFeatureConfig(
    val useNewFirebaseProject: Boolean? = null,
    val isEnabled: Boolean = true,
    override val identifier: String = "airship"
) : FeatureConfiguration
