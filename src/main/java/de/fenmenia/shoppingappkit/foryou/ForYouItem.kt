/*
 * Product entry for a carousel. Its prices are optional preformatted strings, its images and
 * benefit tags are mutable lists, and its tracking value is always required.
 */
package de.fenmenia.shoppingappkit.foryou

data class ForYouItem(
    val productId: Long,
    val name: String,
    val path: String,
    val price: String?,
    val formerPrice: String?,
    val priceDiscount: String?,
    val priceExtraInfo: String?,
    val images: ArrayList<String>,
    val isOnWishlist: Boolean,
    val benefitTags: ArrayList<BenefitTag>,
    val tracking: ItemTracking
)
