/*
 * Public carousel model whose items are kept in a mutable ArrayList, with optional info text and
 * tracking.
 */
package de.fenmenia.shoppingappkit.foryou

data class ForYouCarousel(
    val title: String,
    val subtitle: String,
    val items: ArrayList<ForYouItem>,
    val infoText: String?,
    val tracking: CarouselTracking?
)
