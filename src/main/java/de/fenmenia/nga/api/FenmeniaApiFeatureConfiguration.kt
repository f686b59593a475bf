package de.fenmenia.nga.api

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

/**
 * Configuration of the GraphQL API access.
 * @param url The url of the API
 * @param isEnabled If the API feature is enabled or not
 * @param identifier Feature configurations are looked up by using an identifier. Make sure it is unique.
 */
@Serializable
data class FenmeniaApiFeatureConfiguration(
    val url: String = "https://router.api.shop.example/graphql",
    val isEnabled: Boolean = true,
    override val identifier: String = "fenmeniaApi",
) : FeatureConfiguration
