/*
 * Holds one product card's display data: prices are optional strings rather than numbers, and the
 * nullable ids match those OpenProductPage carries.
 */
package de.fenmenia.nga.foryou.ui

data class ForYouItemState(
    val productId: Long,
    val name: String,
    val path: String,
    val price: String?,
    val formerPrice: String?,
    val priceDiscount: String?,
    val priceExtraInfo: String?,
    val images: List<String>,
    val isOnWishlist: Boolean,
    val benefitTags: List<ForYouBenefitTag>,
    val itemNo: Long?,
    val itemId: Long?,
    val digistyleId: Long?,
)
