/*
 * Backs the video feed screen by keeping its state in step with stored user settings, turning UI
 * events into settings writes, navigation and tracking calls, and exposing a paged video stream.
 * On creation it starts collecting the settings data store, so each stored change flows into
 * state. UI events enter only through onEvent. Settings writes are launched in viewModelScope and
 * not awaited, so the state changes later through that collection, not inside the event handler.
 */
package de.fenmenia.nga.videofeed.ui

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn

import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.tracking.api.ClickEvent
import com.ralnenix.ogkit.tracking.api.GenericTrackingEvent
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.tracking.api.ViewEvent
import com.ralnenix.ogkit.ui.BaseViewModel

import de.fenmenia.nga.api.videofeed.HackathonVideoRepository
import de.fenmenia.nga.videofeed.data.DetailsPresentation
import de.fenmenia.nga.videofeed.data.VideoFeedUserSettings
import de.fenmenia.nga.videofeed.data.VideoFeedUserSettingsRepository
import de.fenmenia.nga.videofeed.data.updateDetailsPresentation
import de.fenmenia.nga.videofeed.data.updateIntorductionViewed

import kotlinx.coroutines.launch

/**
 * The state starts as a two-column grid with the second flag true, and holds those values until
 * the data store first emits.
 */
class VideofeedViewModel(
    val hackathonVideoRepository:    HackathonVideoRepository,
    val navigator:        Navigator,
    val userSettingsRepository: VideoFeedUserSettingsRepository,
    val trackingDealer:    TrackingDealer
) : BaseViewModel<VideoFeedContract.State, Nothing>(
    VideoFeedContract.State(DetailsPresentation.TWO_COLUMN_GRID, true)
) {

    init {
        viewModelScope.launch {
            // Each emission is cast to VideoFeedUserSettings, and a value of another type would
            // throw here. The collection lasts as long as viewModelScope.
            userSettingsRepository.dataSource.dataStore.data.collect { settings ->
                updateState { reduce(settings as VideoFeedUserSettings) }
            }
        }
    }

    fun onEvent(event: VideoFeedContract.Event) {
        when (event) {
            is VideoFeedContract.Event.OnDetailsPresentationChanged -> {
                viewModelScope.launch {
                    // State is not set here, so the new presentation appears only once the data
                    // store emits the change to the collector in init.
                    userSettingsRepository.updateDetailsPresentation(event.detailsPresentation)
                }
                // This when is an expression over the enum, so a new DetailsPresentation value
                // will not compile until it gets a label. For example, TWO_COLUMN_GRID is reported
                // as "app_fullWidthView".
                val trackingValue = when (event.detailsPresentation) {
                    DetailsPresentation.LIST -> "app_listView"
                    DetailsPresentation.GRID -> "app_gridView"
                    DetailsPresentation.TWO_COLUMN_GRID -> "app_fullWidthView"
                }
                trackingDealer.trackEvent(
                    ClickEvent("videoFeed_videoDetails_changeView", mapOf("state" to trackingValue))
                )
            }


            is VideoFeedContract.Event.OnProductClicked -> {
                // Navigation happens before tracking, in the same call.
                navigator.navigate(event.product.path)
                trackingDealer.trackEvent(
                    ClickEvent("videoFeed_videoDetails_product", mapOf("productID" to event.product.id))
                )
            }

            is VideoFeedContract.Event.OnIntroDismissed -> {
                viewModelScope.launch {
                    // A dismissed intro is not shown again.
                    userSettingsRepository.updateIntorductionViewed(showIntro = false)
                }
            }

            VideoFeedContract.Event.OnSwipeLeft -> {
                trackingDealer.trackEvent(
                    ClickEvent("videoFeed", mapOf("interactionType" to "swipeLeft"))
                )
            }
            VideoFeedContract.Event.OnSwipeUp -> {
                trackingDealer.trackEvent(
                    ClickEvent("videoFeed", mapOf("interactionType" to "swipeUp"))
                )
            }

            VideoFeedContract.Event.OnVideoDetailsViewed -> {
                trackingDealer.trackEvent(
                    ViewEvent("videoFeed_videoDetails", emptyMap())
                )
            }

            is VideoFeedContract.Event.OnVideoViewed -> {
                trackingDealer.trackEvent(
                    GenericTrackingEvent("videoFeed_videoViewed", mapOf("interactionType" to "videoViewed", "index" to event.index.toString(), "videoID" to event.item.name))
                )
            }
        }
    }

    /**
     * Pages of 10 are loaded from a new paging source each time the factory is called. cachedIn
     * keeps the loaded pages for all collectors while the view model lives.
     */
    val flow = Pager(
        PagingConfig(pageSize = 10),
        pagingSourceFactory = {
            hackathonVideoRepository.getHackathonVideosPagingSource()
        }
    ).flow.cachedIn(viewModelScope)
}
