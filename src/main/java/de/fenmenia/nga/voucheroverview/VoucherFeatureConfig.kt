/*
 * Serializable feature configuration whose defaults keep the voucher overview disabled under
 * identifier "voucherOverview".
 */
package de.fenmenia.nga.voucheroverview

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

/**
 * Decoded input lacking isEnabled leaves it false.
 */
@Serializable
data class VoucherFeatureConfig(
    val isEnabled: Boolean = false,
    override val identifier: String = "voucherOverview"
) : FeatureConfiguration
