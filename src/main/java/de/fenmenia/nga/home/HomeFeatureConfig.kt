/*
 * Serializable home feature settings under identifier "home"; the inbox icon, voucher icon and
 * enabled flags default to true.
 */
package de.fenmenia.nga.home

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

@Serializable
data class HomeFeatureConfig(
    val showInboxIcon: Boolean = true,
    val showVoucherIcon: Boolean = true,
    val isEnabled: Boolean = true,
    override val identifier: String = "home",
) : FeatureConfiguration
