/*
 * Serializable feature configuration holding an image server url, an enabled flag and the
 * identifier imageServer, each with a default.
 */
package de.fenmenia.nga.base

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

@Serializable
data class ImageServerFeatureConfig(
    val url: String = "https://image01.shop.example/",
    val isEnabled: Boolean = true,
    override val identifier: String = "imageServer"
) : FeatureConfiguration
