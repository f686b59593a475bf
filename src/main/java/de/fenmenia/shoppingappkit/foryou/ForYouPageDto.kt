/*
 * Serializable top-level payload holding the page's carousels in list order.
 */
package de.fenmenia.shoppingappkit.foryou

import kotlinx.serialization.Serializable

@Serializable
internal data class ForYouPageDto(
    val carousels: List<ForYouCarouselDto>,
)
