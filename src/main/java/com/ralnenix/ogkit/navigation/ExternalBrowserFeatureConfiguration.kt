/*
 * Serializable settings for the external browser feature: the URL matchers it accepts, an enabled
 * flag, and its identifier.
 */
package com.ralnenix.ogkit.navigation

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.UrlMatcher
import kotlinx.serialization.Serializable

@Serializable
data class ExternalBrowserFeatureConfiguration(
    val supportedUrls: List<UrlMatcher> = emptyList(),
    val isEnabled: Boolean = true,
    override val identifier: String = "externalBrowser"
) : FeatureConfiguration
