package de.fenmenia.nga.videofeed.ui

import de.fenmenia.nga.api.videofeed.VideoFeedItem
import de.fenmenia.nga.videofeed.data.VideoFeedUserSettings

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards emitted values to the view model:
 * kind 0 applies user settings to the state, kind 1 reports a swipe up,
 * any other kind reports a viewed video from an (item, index) pair.
 */
class VideofeedViewModelCollector(
    private val model: VideofeedViewModel,
    private val kind: Int,
) : FlowCollector<Any> {
    /**
     * Casts are unchecked against kind; a value of the wrong type throws ClassCastException.
     */
    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> {
                val settings = value as VideoFeedUserSettings
                model.updateState { reduce(settings) }
            }
            1 -> {
                (value as Number).toInt()
                model.onEvent(VideoFeedContract.Event.OnSwipeUp)
            }
            else -> {
                // The second element may be any Number, so an index of 3L or 3 both become 3.
                val pair = value as Pair<*, *>
                val item = pair.first as VideoFeedItem
                val index = (pair.second as Number).toInt()
                model.onEvent(VideoFeedContract.Event.OnVideoViewed(item, index))
            }
        }
    }

}
