/*
 * Serializable feature configuration: when decoding input omits a field, it is enabled and
 * identified as appbarSortIcon.
 */
package de.fenmenia.nga.web

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

@Serializable
data class AppbarSortIconFeatureConfig(
    val isEnabled: Boolean = true,
    override val identifier: String = "appbarSortIcon",
) : FeatureConfiguration
