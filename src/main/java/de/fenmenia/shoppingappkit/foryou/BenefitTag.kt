/*
 * Serializable tag holding a text and its background and text colors as plain strings.
 */
package de.fenmenia.shoppingappkit.foryou

import kotlinx.serialization.Serializable

@Serializable
data class BenefitTag(
    val text: String,
    val backgroundColor: String,
    val textColor: String,
)
