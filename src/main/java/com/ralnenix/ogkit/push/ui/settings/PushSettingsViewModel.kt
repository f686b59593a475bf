/*
 * Drives the push settings screen from two flows and from user events. The repository's opt-in
 * flow sets pushOptInState, and the push configuration flow sets showGoToSettingsDialog. onEvent
 * turns user actions into state changes, repository writes, tracking events and navigation.
 * Switching on raises showSystemPermissionRequest, and dismissing the permission dialog clears it
 * together with showGoToSettingsDialog.
 */
package com.ralnenix.ogkit.push.ui.settings

import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.base.configuration.features.UrlMappingFeatureConfig
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.push.PushFeatureConfiguration
import com.ralnenix.ogkit.push.PushProvider
import com.ralnenix.ogkit.push.data.PushOptInRepository
import com.ralnenix.ogkit.tracking.api.ClickEvent
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.tracking.api.ViewEvent
import com.ralnenix.ogkit.ui.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The initial state shows opt-in as on and allows the go-to-settings dialog until the flows emit
 * their first values.
 */
class PushSettingsViewModel(
    private val pushOptInRepository: PushOptInRepository,
    private val navigator: Navigator,
    pushProvider: PushProvider,
    private val trackingDealer: TrackingDealer,
    private val pushConfig: Flow<PushFeatureConfiguration>,
    private val urlMappingFeatureConfig: Flow<*>
) : BaseViewModel<PushSettingsContract.State, Nothing>
    (
    PushSettingsContract.State(
        pushOptInState = true,
        showSystemPermissionRequest = false,
        showGoToSettingsDialog = true,
        pushId = ""
        )
)
 {

    init {
        viewModelScope.launch {
            // Started first as a child coroutine, so opt-in collection does not wait for
            // pushProvider.collectState to return.
            launch { collectPushOptIn() }
            pushProvider.collectState()
        }
        // Runs in its own coroutine; the configuration decides whether the go-to-settings dialog
        // may be offered.
        viewModelScope.launch { pushConfig.collect { config -> updateState { copy(showGoToSettingsDialog = config.showGoToSettingsDialog) } } }
    }


    /**
     * Suspends for as long as the flow keeps emitting, and each value's combinedOptInState becomes
     * pushOptInState.
     */
    private suspend fun collectPushOptIn() {
        pushOptInRepository.pushOptInFlow.collect { pushOptInState ->
            updateState { copy(pushOptInState = pushOptInState.combinedOptInState) }
        }
    }

    fun onEvent(event: PushSettingsContract.Event) {
        when (event) {
            is PushSettingsContract.Event.ChangePushOptInState -> {
                // Writes to the repository and, when switching on, asks for the system permission.
                // The opt-in state changes once the opt-in flow emits the new value.
                if (event.newState) {
                    updateState { copy(showSystemPermissionRequest = true) }
                }
                viewModelScope.launch {
                    pushOptInRepository.setPushOptInState(event.newState)
                }
            }

            is PushSettingsContract.Event.OnDismissSystemPermissionDialog -> {

                // Tracking happens only when the system dialog was actually shown. The state reset
                // below runs in every case.
                if (event.didShowSystemDialog) {
                    trackingDealer.trackEvent(
                        ViewEvent(
                            "pushNotifications_systemPush",
                            mapOf("origin" to "settings")
                        )
                    )
                    // For example, didGrantPermission = false sends the view event and then
                    // pushNotifications_systemPush_no.
                    when (event.didGrantPermission) {
                        true -> trackingDealer.trackEvent(
                            ClickEvent(
                                "pushNotifications_systemPush_yes",
                                mapOf("origin" to "settings")
                            )
                        )

                        false -> trackingDealer.trackEvent(
                            ClickEvent(
                                "pushNotifications_systemPush_no",
                                mapOf("origin" to "settings")
                            )
                        )

                        null -> Unit
                    }
                }

                // showGoToSettingsDialog stays false after this until pushConfig emits again,
                // because only that collector sets it.
                updateState {
                    copy(
                        showSystemPermissionRequest = false,
                        showGoToSettingsDialog = false
                    )
                }
            }

            PushSettingsContract.Event.OnLegalClick -> {
                // first() suspends until the URL mapping flow emits, so navigation runs in
                // viewModelScope. The value is cast to UrlMappingFeatureConfig to read
                // privacyPolicy.
                viewModelScope.launch { navigator.navigate((urlMappingFeatureConfig.first() as UrlMappingFeatureConfig).privacyPolicy) }
            }

            PushSettingsContract.Event.OnMoreInformationClick -> {
                // This event is only tracked, with no state change or navigation.
                trackingDealer.trackEvent(ClickEvent("pushNotifications_settings_moreInformation", emptyMap()))
            }
        }
    }
}
