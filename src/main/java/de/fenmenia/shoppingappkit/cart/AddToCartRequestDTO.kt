/*
 * Serializable add-to-cart identifiers without any tracking fields; shop, asset and item number
 * may be null.
 */
package de.fenmenia.shoppingappkit.cart

import kotlinx.serialization.Serializable

@Serializable
internal data class AddToCartRequestDTO(
    val productId: Long,
    val shopId: Long?,
    val itemId: Long,
    val itemOptionId: Long,
    val assetId: Long?,
    val itemNumber: String?
)
