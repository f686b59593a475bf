/*
 * Holds the video feed's screen state and the events it can receive. State.reduce returns a copy
 * that takes its layout and intro flag from the stored settings, leaving nothing else to change.
 */
package de.fenmenia.nga.videofeed.ui

import de.fenmenia.nga.api.videofeed.VideoFeedItem
import de.fenmenia.nga.videofeed.data.DetailsPresentation
import de.fenmenia.nga.videofeed.data.VideoFeedUserSettings

class VideoFeedContract {
    data class State(
        val detailsPresentation: DetailsPresentation,
        val showIntro: Boolean,
    ) {
        /** This state with the layout and intro flag of the stored [settings]. */
        fun reduce(settings: VideoFeedUserSettings): State =
            copy(detailsPresentation = settings.detailsPresentation, showIntro = settings.showIntro)
    }

    /**
     * Sealed, so a when over Event can cover every case without an else branch.
     */
    sealed interface Event {
        data class OnVideoViewed(
            val item: VideoFeedItem,
            val index: Int,
        ) : Event

        /**
         * Payload-free events are data objects, so each is a singleton whose toString prints its
         * name.
         */
        data object OnSwipeUp : Event

        data object OnSwipeLeft : Event

        data class OnProductClicked(val product: VideoFeedItem.Product) : Event

        data class OnDetailsPresentationChanged(val detailsPresentation: DetailsPresentation) : Event

        data object OnIntroDismissed : Event

        data object OnVideoDetailsViewed : Event
    }
}
