/*
 * Serializable add-to-cart request pairing product, item and option identifiers with a tracking
 * landmark action, page view ID and string map; shop, asset and item number may be null.
 */
package de.fenmenia.shoppingappkit.cart

import de.fenmenia.shoppingappkit.base.tracking.Landmark.Action
import kotlinx.serialization.Serializable

@Serializable
internal data class AddToCartRequest(
    val productId: Long,
    val shopId: Long?,
    val itemId: Long,
    val itemOptionId: Long,
    val assetId: Long?,
    val itemNumber: String?,
    val landmark: Action,
    val pageViewId: String,
    val firebaseItem: Map<String, String>
)
