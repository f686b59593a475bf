/*
 * Serializable tag with the same field names, types and order as BenefitTag.
 */
package de.fenmenia.shoppingappkit.foryou

import kotlinx.serialization.Serializable

@Serializable
data class BenefitTagDto(
    val text: String,
    val backgroundColor: String,
    val textColor: String
)
