/*
 * Tracking identifiers for one item; any of the three may be null.
 */
package de.fenmenia.shoppingappkit.foryou

data class ItemTracking(
    val itemNo: Long?,
    val itemId: Long?,
    val digistyleId: Long?
)
