/*
 * Serializable add-to-cart response whose only field, a continue-shopping object, may be null.
 */
package de.fenmenia.shoppingappkit.cart

import kotlinx.serialization.Serializable

@Serializable
internal data class AddToCartResponseDTO(
    val continueShopping: ContinueShoppingDTO?
)
