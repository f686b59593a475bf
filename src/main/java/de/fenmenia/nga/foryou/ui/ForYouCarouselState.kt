/*
 * Immutable carousel state: title and subtitle, item states, nullable info text, type, model and
 * function id, plus an untyped carouselItems list.
 */
package de.fenmenia.nga.foryou.ui

public data class ForYouCarouselState(
    val title: String,
    val subtitle: String,
    val items: List<ForYouItemState>,
    val infoText: String?,
    val carouselType: String?,
    val carouselModel: String?,
    val functionId: Long?,
    val carouselItems: List<Any>,
)
