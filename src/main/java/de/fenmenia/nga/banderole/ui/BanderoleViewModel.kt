/*
 * Loads the banderole banner for one screen type and handles its UI events through a state of
 * banner plus info-sheet visibility. On construction, a coroutine collects the feature config;
 * each emission with both flags set maps the screen type, reads the first web base URL, fetches
 * the banner and stores it. Events toggle the sheet, route to links, and on a banner click
 * navigate and send a click event.
 */
package de.fenmenia.nga.banderole.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.tracking.api.ClickEvent
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.ui.BaseViewModel
import de.fenmenia.nga.banderole.BanderoleFeatureConfig
import de.fenmenia.shoppingappkit.base.banderole.BanderoleRepository
import de.fenmenia.shoppingappkit.base.banderole.BanderoleResponse
import de.fenmenia.shoppingappkit.base.banderole.BanderoleScreen
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Starts with no banner and the info sheet hidden.
 */
class BanderoleViewModel(
    screenType: ScreenType,
    val banderoleRepository: BanderoleRepository,
    val navigator: Navigator,
    baseUrlFeatureConfiguration: Flow<BaseUrlFeatureConfiguration>,
    banderoleFeatureConfig: Flow<BanderoleFeatureConfig>,
    val trackingDealer: TrackingDealer
) : BaseViewModel<InboxBanderoleContract.State, InboxBanderoleContract.Event>(
    InboxBanderoleContract.State(banderole = null, showInfoSheet = false)
) {

    init {
        viewModelScope.launch {
            observe {
                // Every qualifying emission fetches again; an emission failing the check leaves
                // the last stored banner untouched.
                banderoleFeatureConfig.collect { config ->
                    if (config.isEnabled && config.inbox) {
                        val screen = when (screenType) {
                            ScreenType.INBOX -> BanderoleScreen.INBOX
                            ScreenType.HOME -> BanderoleScreen.HOME
                            ScreenType.PDP -> BanderoleScreen.PDP
                        }
                        // first() takes only the current base URL; later URL changes apply at the
                        // next config emission.
                        val web = baseUrlFeatureConfiguration.first().web
                        // A null result stores a null banner, clearing any earlier one.
                        val response = banderoleRepository.getBanderoleForScreen(screen, web)
                            .result as BanderoleResponse?
                        updateState { copy(banderole = response?.banderole) }
                    }
                }
            }
        }
    }

    /**
     * Closes the info sheet, then opens [url].
     */
    @OptIn(ExperimentalMaterial3Api::class)
    suspend fun openUrl(sheetState: SheetState, url: String) {
        // hide() suspends until the sheet has closed, so navigation only starts afterwards.
        sheetState.hide()
        onEvent(InboxBanderoleContract.Event.OnClickInfoLink(url))
    }

    fun onEvent(event: InboxBanderoleContract.Event) {

        when (event) {
            InboxBanderoleContract.Event.HideInfoSheet -> updateState { copy(showInfoSheet = false) }
            is InboxBanderoleContract.Event.OnClickInfo -> updateState { copy(showInfoSheet = true) }
            is InboxBanderoleContract.Event.OnClickInfoLink -> {
                updateState { copy(showInfoSheet = false) }
                navigator.navigate(event.url)
            }

            is InboxBanderoleContract.Event.OnClickBanderole -> {
                // Does nothing unless both a banner and its linkUrl exist.
                state.value.banderole?.let { banderole ->
                    banderole.linkUrl?.let { linkUrl ->
                        navigator.navigate(linkUrl)

                        val mapData = mapOf("landmark_value" to banderole.clickLandmarkValue)
                        // This local event shadows the parameter; tracking runs only after
                        // navigation was requested.
                        val event = ClickEvent("banderole", mapData)
                        trackingDealer.trackEvent(event)
                    }
                }
            }
        }
    }
}
