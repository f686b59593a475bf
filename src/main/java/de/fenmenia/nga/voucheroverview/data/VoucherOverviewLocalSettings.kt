/*
 * Serializable settings holding one flag, userHasClickedIcon, false when absent.
 */
package de.fenmenia.nga.voucheroverview.data

import kotlinx.serialization.Serializable

@Serializable
data class VoucherOverviewLocalSettings(
    val userHasClickedIcon: Boolean = false
)
