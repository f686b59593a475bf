/*
 * Declares the events a screen of product carousels emits and the immutable state it draws from;
 * carousels are addressed by Int position and products by Long id.
 */
package de.fenmenia.nga.foryou.ui

interface ForYouContract {
    /** Which way a carousel was swiped. */
    enum class SwipeDirection { Left, Right }

    sealed interface Event {
        data object OnRefresh : Event
        data object OnClickLogin : Event
        data object OnDismissInfoSheet : Event
        data class ToggleWishlist(val productId: Long) : Event
        data class CarouselSwiped(val carouselIndex: Int, val direction: SwipeDirection) : Event
        /**
         * The indices are Int positions, unlike the Long product ids that the other events carry.
         */
        data class CarouselBecameVisible(val carouselIndex: Int, val visibleItemIndices: List<Int>) :
            Event
        /**
         * The three nullable ids mirror those on ForYouItemState, so this event can be filled
         * directly from one item.
         */
        data class OpenProductPage(
            val path: String,
            val carouselIndex: Int,
            val productId: Long,
            val itemNo: Long?,
            val itemId: Long?,
            val digistyleId: Long?,
        ) : Event
        data class OnInfoIconClick(val infoText: String?) : Event
        data class OnClickInfoLink(val url: String) : Event
    }

    /**
     * The sheet flag and its text are separate fields, so showInfoSheet can be true while
     * activeInfoText is null.
     */
    data class State(
        val loggedOut: Boolean,
        val carousels: List<ForYouCarouselState>,
        val showInfoSheet: Boolean,
        val activeInfoText: String?,
    )
}
