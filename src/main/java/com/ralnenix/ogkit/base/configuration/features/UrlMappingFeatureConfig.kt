package com.ralnenix.ogkit.base.configuration.features

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

/**
 * Relative URL paths of the shop pages (privacy policy, basket, wish list, profile) used by the URL mapping feature.
 */
@Serializable
public data class UrlMappingFeatureConfig(
    public val privacyPolicy: String = "service/datenschutz/",
    public val basket: String = "cart.htm",
    public val wishList: String = "mywishlist.htm",
    public val profile: String = "account/overview/",
    val isEnabled: Boolean = true,
    override val identifier: String = "urlMapping",
) : FeatureConfiguration
