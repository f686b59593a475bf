/*
 * Holds the serializable settings for the last-viewed-products feature: a URL pattern, product and
 * page paths, an API switch, and an enabled flag that defaults to off.
 */
package de.fenmenia.nga.lastviewedproducts

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.UrlMatcher

import kotlinx.serialization.Serializable

@Serializable
data class LastViewedProductsFeatureConfig(
    val url: UrlMatcher = UrlMatcher("lastviewedproducts(\\.htm)?"),
    val productPath: String = "produkt/",
    val path: String = "lastviewedproducts.htm",
    val useFenmeniaAPI: Boolean = true,
    val isEnabled: Boolean = false,
    override val identifier: String = "lastViewedProducts"
) : FeatureConfiguration
