/*
 * Drives the inbox overview screen by merging the inbox message list, the push opt-in state and
 * the inbox feature config into one screen state, and by turning UI events into navigation,
 * message refreshes, opt-in requests and tracking. Only the combine started in init switches
 * between the empty and with-messages states. Events only toggle the system permission dialog
 * flag, and only while the state is EmptyInbox.
 */
package com.ralnenix.ogkit.inbox.ui

import androidx.lifecycle.viewModelScope

import com.ralnenix.ogkit.base.configuration.features.UrlMappingFeatureConfig
import com.ralnenix.ogkit.inbox.InboxFeatureConfig
import com.ralnenix.ogkit.inbox.airship.data.AirshipInboxRepository
import com.ralnenix.ogkit.inbox.api.InboxRepository
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.push.data.OptInChangeResult
import com.ralnenix.ogkit.push.data.PushOptInRepository
import com.ralnenix.ogkit.tracking.api.ClickEvent
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.tracking.api.ViewEvent
import com.ralnenix.ogkit.ui.BaseViewModel
import com.ralnenix.ogkit.ui.util.AccessibilityAnnouncer
import de.fenmenia.nga.landmark.filterNotNullValues

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * ViewModel for the Inbox Overview screen.
 */
class InboxOverviewViewModel(
    private val inboxRepository: InboxRepository,
    private val inboxNavigator: InboxNavigator,
    private val pushOptInRepository: PushOptInRepository,
    private val urlMappingFeatureConfig: Flow<UrlMappingFeatureConfig>,
    private val navigator: Navigator,
    private val trackingDealer: TrackingDealer,
    featureConfig: Flow<InboxFeatureConfig>,
    private val deepLink: String,
    private val accessibilityAnnouncer: AccessibilityAnnouncer,
) : BaseViewModel<InboxOverviewContract.State, InboxOverviewContract.Event>(
    initialState = InboxOverviewContract.State.EmptyInbox(
        showPushOptIn = true,
        showSystemPermissionDialog = false
    )
) {

    /**
     * Shared eagerly with a default InboxFeatureConfig, so the combine below can emit at once
     * using default config values and emits again when the real config arrives.
     */
    private val inboxFeatureConfig = featureConfig.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = InboxFeatureConfig()
    )

    init {
        viewModelScope.launch {
            // The combine re-runs whenever any of the three flows emits. Each emission tracks a
            // view event and replaces the whole state, which also resets any pending
            // showSystemPermissionDialog flag to false.
            combine(
                (inboxRepository as AirshipInboxRepository).messages,
                pushOptInRepository.pushOptInFlow,
                inboxFeatureConfig
            ) { inboxMessages, pushOptInState, inboxConfig ->
                val hasMessages = inboxMessages.isNotEmpty()
                // With messages, only the deep link is tracked. An empty inbox adds "type" =
                // "empty" so the two screen variants can be told apart.
                if (hasMessages) {
                    trackingDealer.trackEvent(
                        event = ViewEvent(
                            view = "inbox",
                            additionalParams = mapOf(
                                "deeplinkUrl" to deepLink
                            ).filterNotNullValues()
                        )
                    )
                } else {
                    trackingDealer.trackEvent(
                        event = ViewEvent(
                            view = "inbox",
                            additionalParams = mapOf(
                                "deeplinkUrl" to deepLink,
                                "type" to "empty"
                            ).filterNotNullValues()
                        )
                    )
                }

                if (hasMessages) {
                    InboxOverviewContract.State.InboxWithMessages(inboxMessages)
                } else {
                    // The opt-in prompt needs both the config flag and a missing opt-in. For
                    // example, flag true and combinedOptInState false shows it, while flag true
                    // and combinedOptInState true hides it.
                    InboxOverviewContract.State.EmptyInbox(
                        showPushOptIn = inboxConfig.showPushOptInOnEmptyOverview && !pushOptInState.combinedOptInState,
                        showSystemPermissionDialog = false
                    )
                }
            }.collect { newState -> updateState { newState } }
        }
    }

    fun onEvent(event: InboxOverviewContract.Event) {
        when (event) {
            is InboxOverviewContract.Event.OnResume -> {
                // The screen title is announced on each resume, before the message refresh is
                // started.
                accessibilityAnnouncer.announceForAccessibility(event.title)
                // The refresh is launched and not awaited. New messages reach the screen through
                // the messages flow collected in init, not through this call's result.
                viewModelScope.launch {
                    (inboxRepository as AirshipInboxRepository).dataSource.fetchMessages()
                }
            }
            is InboxOverviewContract.Event.OnMessageClick -> {
                val messageId = event.message.id
                // Passes null as the second argument, where InboxUrlHandler passes the URL that
                // was opened.
                val messageNavigation = inboxNavigator.getMessageNavigation(
                    messageId,
                    null
                )
                // Navigation happens before the click is tracked, and both happen synchronously in
                // this event call.
                navigator.navigate(messageNavigation)
                trackingDealer.trackEvent(
                    event = ClickEvent(
                        target = "inbox_overview_openMessage",
                        additionalParams = mapOf(
                            "message_id" to messageId
                        )
                    )
                )
            }
            is InboxOverviewContract.Event.OnEnableNotificationsClick -> {
                viewModelScope.launch {
                    val result = pushOptInRepository.setPushOptInState(true)
                    // Only a missing system permission changes the screen. On any other result the
                    // state is left as the init combine produces it.
                    if (result == OptInChangeResult.SYSTEM_PERMISSION_MISSING) {
                        // The flag is set only when the current state is EmptyInbox. With messages
                        // shown, the state is returned unchanged.
                        updateState {
                            (this as? InboxOverviewContract.State.EmptyInbox)?.copy(
                                showSystemPermissionDialog = true
                            ) ?: this
                        }
                    }
                }
            }

            is InboxOverviewContract.Event.OnSystemPermissionDialogDismissed -> {
                if (event.didShowSystemDialog) {
                    trackingDealer.trackEvent(
                        event = ViewEvent(
                            view = "pushNotifications_systemPush",
                            additionalParams = mapOf(
                                "origin" to "inbox_overview"
                            ).filterNotNullValues()
                        )
                    )
                    // Grant and denial are tracked as separate click targets, and only when the
                    // system dialog was actually shown.
                    when (event.didGrantPermission) {
                        true -> trackingDealer.trackEvent(
                            event = ClickEvent(
                                target = "pushNotifications_systemPush_yes",
                                additionalParams = mapOf(
                                    "origin" to "inbox_overview"
                                ).filterNotNullValues()
                            )
                        )

                        false -> trackingDealer.trackEvent(
                            event = ClickEvent(
                                target = "pushNotifications_systemPush_no",
                                additionalParams = mapOf(
                                    "origin" to "inbox_overview"
                                ).filterNotNullValues()
                            )
                        )

                        else -> {}
                    }
                }
                // The dialog flag is cleared on every dismissal, whether or not the system dialog
                // appeared.
                updateState {
                    (this as? InboxOverviewContract.State.EmptyInbox)?.copy(
                        showSystemPermissionDialog = false
                    ) ?: this
                }
            }

            InboxOverviewContract.Event.OnDataPrivacyClick -> {
                // Launched because openDataPrivacy suspends until the URL mapping config emits.
                viewModelScope.launch {
                    openDataPrivacy()
                }
            }
        }
    }

    // Opens the shop's privacy policy page named by the URL mapping configuration.
    private suspend fun openDataPrivacy() {
        // first() waits for the first config value and ignores later changes.
        navigator.navigate(urlMappingFeatureConfig.first().privacyPolicy)
    }
}
