/*
 * Declares the serializable settings of the fenmeniaWeb feature as one FeatureConfiguration value.
 */
package de.fenmenia.nga.web

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization decodes input that omits any field, even
 * an empty object, using these defaults.
 */
@Serializable
data class FenmeniaWebFeatureConfig(
    val loginMatcher: List<LoginMatcher> = emptyList(),
    val useOpenConfigurationForLoginMatching: Boolean = true,
    val enableShareProductDetails: Boolean = true,
    val injectDeprecatedJs: Boolean = false,
    val isEnabled: Boolean = true,
    override val identifier: String = "fenmeniaWeb",
) : FeatureConfiguration
