/*
 * Serializable purchase record; every field has a default, so absent keys decode.
 */
package com.ralnenix.ogkit.tracking.api

import kotlinx.serialization.Serializable

@Serializable
data class PurchaseCompletedNetData(
    val netValue: String? = null,
    val voucherCode: String? = null,
    val items: List<NetItemState> = listOf()
)
