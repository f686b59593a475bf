/*
 * Serializable feature settings for the consent banner; absent fields take the defaults, so
 * isEnabled is false unless given.
 */
package de.fenmenia.nga.consent

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

@Serializable
data class ConsentBannerFeatureConfiguration(
    val privacyCenterUrl: String = "app/privacycenter/",
    val isEnabled: Boolean = false,
    override val identifier: String = "nativeConsentBanner",
) : FeatureConfiguration
