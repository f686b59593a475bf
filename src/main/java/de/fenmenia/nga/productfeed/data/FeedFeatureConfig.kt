/*
 * Serializable feature configuration for the product feed, which stays off unless isEnabled is set
 * true.
 */
package de.fenmenia.nga.productfeed.data

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

@Serializable
class FeedFeatureConfig(
    val isEnabled: Boolean = false,
    override val identifier: String = "productfeed",
) : FeatureConfiguration
