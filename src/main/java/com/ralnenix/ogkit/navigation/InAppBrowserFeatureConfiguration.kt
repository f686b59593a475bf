/*
 * Holds serializable in-app browser settings: URL matchers, an enabled flag and an identifier.
 */
package com.ralnenix.ogkit.navigation

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.UrlMatcher
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys missing from the input take those values when
 * deserialized.
 */
@Serializable
data class InAppBrowserFeatureConfiguration(
    val supportedUrls: List<UrlMatcher> = emptyList(),
    val isEnabled: Boolean = true,
    override val identifier: String = "inAppBrowser"
) : FeatureConfiguration
