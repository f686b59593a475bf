/*
 * Plain, unannotated data record for a carousel, in which only the item quantity may be null.
 */
package de.fenmenia.shoppingappkit.foryou

data class CarouselTracking(
    val carouselType: String,
    val carouselModel: String,
    val functionId: Long,
    val itemsQuantity: Long?,
    val carouselItems: List<Any>
)
