package de.fenmenia.nga.base.network

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

/**
 * Contains additional request headers, mapped from header name to value.
 */
@Serializable
public data class AdditionalHeadersFeatureConfiguration(
    val headers: Map<String, String> = mapOf(),
    val isEnabled: Boolean = true,
    override val identifier: String = "additionalHeaders",
) : FeatureConfiguration
