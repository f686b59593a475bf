package de.fenmenia.nga.videofeed

import androidx.lifecycle.ViewModel
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import de.fenmenia.nga.videofeed.data.VideoFeedUserSettingsRepository
import kotlinx.serialization.Serializable

/** A link to one video of the feed, by its uuid. */
@Serializable
data class VideofeedDeeplinkRoute(val uuid: String) : Navigation.JetpackNavigation.Route

/** The video feed's data as the module binds it. */
interface R8VideoFeedRepository

/**
 * It has no members beyond those its interface declares.
 */
class R8VideoFeedRepositoryImpl : R8VideoFeedRepository

class VideofeedMap

interface VideofeedScreenViewModel

/**
 * Because it extends ViewModel, the instance outlives recompositions and configuration changes of
 * its owner.
 */
class VideofeedScreenViewModelImpl : ViewModel(), VideofeedScreenViewModel

interface VideofeedDetailViewModel

/** The view model of one linked video: its uuid with the services the module hands in. */
class VideofeedDetailViewModelImpl(
    val repository: R8VideoFeedRepository,
    val uuid: String,
    val navigator: Navigator,
    val userSettingsRepository: VideoFeedUserSettingsRepository,
    val trackingDealer: TrackingDealer,
) : ViewModel(), VideofeedDetailViewModel
