/*
 * Carousel as decoded from JSON. Under default Json settings, infoText must be present even when
 * null, while trackingData may be omitted and becomes null.
 */
package de.fenmenia.shoppingappkit.foryou

import kotlinx.serialization.Serializable

@Serializable
internal data class ForYouCarouselDto(
    val title: String,
    val subtitle: String,
    val items: List<ForYouItemDto>,
    val infoText: String?,
    val trackingData: CarouselTrackingDataDto? = null
)
