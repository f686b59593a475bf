/*
 * Serializable text with recommendations; each recommendation goes through a contextual serializer
 * that must be registered in the serializers module.
 */
package de.fenmenia.shoppingappkit.cart

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class ContinueShoppingDTO(
    val text: String,
    val recommendations: List<@Contextual Any>
)
