/*
 * Serializable banderole feature settings, where inbox and isEnabled default to true and the
 * identifier defaults to "banderole".
 */
package de.fenmenia.nga.banderole

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

@Serializable
data class BanderoleFeatureConfig(
    val inbox: Boolean = true,
    val isEnabled: Boolean = true,
    override val identifier: String = "banderole",
) : FeatureConfiguration
