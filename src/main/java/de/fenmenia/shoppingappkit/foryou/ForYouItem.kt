package de.fenmenia.shoppingappkit.foryou

/**
 * All four price strings are nullable, but tracking is required here, unlike on ForYouCarousel.
 */
data class ForYouItem(
    val productId: Long,
    val name: String,
    val path: String,
    val price: String?,
    val formerPrice: String?,
    val priceDiscount: String?,
    val priceExtraInfo: String?,
    val images: ArrayList<*>,
    val isOnWishlist: Boolean,
    val benefitTags: ArrayList<*>,
    val tracking: ItemTracking
)
