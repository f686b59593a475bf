/*
 * Serializable shape of one recommended product: nullable prices and discount texts, image list,
 * wishlist flag and benefit tags.
 */
package de.fenmenia.shoppingappkit.foryou

import de.fenmenia.shoppingappkit.base.data.Price
import kotlinx.serialization.Serializable

/**
 * When trackingData is missing from the input, decoding uses a default-constructed
 * ItemTrackingDataDto.
 */
@Serializable
internal data class ForYouItemDto(
    val productId: Long,
    val name: String,
    val path: String,
    val price: Price?,
    val formerPrice: Price?,
    val priceDiscount: String?,
    val priceExtraInfo: String?,
    val images: List<String>,
    val isOnWishlist: Boolean,
    val benefitTags: List<BenefitTagDto>,
    val trackingData: ItemTrackingDataDto = ItemTrackingDataDto(),
)
