/*
 * Serializable holder of three optional item identifiers, each null when absent.
 */
package de.fenmenia.shoppingappkit.foryou

import kotlinx.serialization.Serializable

@Serializable
data class ItemTrackingDataDto(
    val itemNo: Long? = null,
    val itemId: Long? = null,
    val digistyleId: Long? = null
)
