package com.ralnenix.ogkit.base.configuration.features

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

/**
 * Host patterns (regular expressions) of the domains that belong to the current configuration besides the base URL.
 */
@Serializable
data class AllowedDomainsFeatureConfiguration(
    val domains: List<String>? = null,
    override val identifier: String = "allowedDomains",
) : FeatureConfiguration
