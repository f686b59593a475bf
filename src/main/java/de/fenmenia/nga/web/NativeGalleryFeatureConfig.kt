package de.fenmenia.nga.web

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

/**
 * Feature configuration of the native gallery.
 */
@Serializable
data class NativeGalleryFeatureConfig(
    val isEnabled: Boolean = true,
    override val identifier: String = "nativeGallery"
) : FeatureConfiguration
