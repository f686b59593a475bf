/*
 * Holds the assortment feature's serializable settings: two boolean flags, both true by default,
 * and an identifier defaulting to "assortment".
 */
package com.ralnenix.ogkit.assortment.config

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

@Serializable
class AssortmentFeatureConfiguration(
    val resumeToLatestRootCategory: Boolean = true,
    val isEnabled: Boolean = true,
    override val identifier: String = "assortment",
) : FeatureConfiguration
