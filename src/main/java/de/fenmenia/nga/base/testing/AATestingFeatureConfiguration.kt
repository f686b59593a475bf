/*
 * Serializable feature configuration for AATesting. Fields that are not supplied default to
 * disabled, group "control" and identifier "aaTesting".
 */
package de.fenmenia.nga.base.testing

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration

import kotlinx.serialization.Serializable

@Serializable
data class AATestingFeatureConfiguration(
    val group: String = "control",
    val isEnabled: Boolean = false,
    override val identifier: String = "aaTesting",
) : FeatureConfiguration
