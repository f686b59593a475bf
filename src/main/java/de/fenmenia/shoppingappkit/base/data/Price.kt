package de.fenmenia.shoppingappkit.base.data

import kotlinx.serialization.Serializable

/** A price as the shop sends it, already formatted for display (amount and currency). */
@Serializable
data class Price(
    val formatted: String,
)
