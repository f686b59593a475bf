package de.fenmenia.nga.foryou.ui

import de.fenmenia.nga.ui.modifiers.CarouselRowState

/** What the For You page's components report; the screen hands each on to the view model as its event. */
sealed interface ForYouUiEvent {
    data object OnLoginClick : ForYouUiEvent
    data class OnCarouselActionClick(val actionUrl: String) : ForYouUiEvent
    data class OnCarouselSwipe(val index: Int) : ForYouUiEvent
    /**
     * The row state is carried instead of indices. The visible indices are read from it only when
     * the event is converted.
     */
    data class OnCarouselVisible(val index: Int, val rowState: CarouselRowState) : ForYouUiEvent
    data class OnProductClick(val product: ForYouItemState, val index: Int) : ForYouUiEvent
    data class OnWishlistClick(val product: ForYouItemState) : ForYouUiEvent
}
