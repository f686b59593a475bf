package de.fenmenia.nga.inbox.ui

import com.ralnenix.ogkit.inbox.api.InboxMessage
import com.ralnenix.ogkit.inbox.ui.InboxOverviewContract
import com.ralnenix.ogkit.inbox.ui.InboxOverviewViewModel

/**
 * What the app's inbox overview asks of its view model; [onAction] hands each on as the kit's overview event.
 */
sealed interface InboxOverviewAction {
    /**
     * The two scheduling actions do nothing in onAction.
     */
    data object ScheduleInit : InboxOverviewAction
    data object ScheduleFetchMessages : InboxOverviewAction
    data class TrackAppsFlyerEvent(val title: String) : InboxOverviewAction
    data object ScheduleSystemPushPermissionUiInteraction : InboxOverviewAction
    data class OpenMessage(val message: InboxMessage) : InboxOverviewAction
    data object OpenDataPrivacy : InboxOverviewAction
}

fun InboxOverviewViewModel.onAction(action: InboxOverviewAction) {
    // The tracking action is sent as the resume event with its title, so each tracked title also
    // runs the kit's resume handling.
    when (action) {
        // the view model collects the messages from its creation on; the resume event below fetches them
        InboxOverviewAction.ScheduleInit, InboxOverviewAction.ScheduleFetchMessages -> Unit
        is InboxOverviewAction.TrackAppsFlyerEvent -> onEvent(InboxOverviewContract.Event.OnResume(action.title))
        InboxOverviewAction.ScheduleSystemPushPermissionUiInteraction ->
            onEvent(InboxOverviewContract.Event.OnEnableNotificationsClick)
        is InboxOverviewAction.OpenMessage -> onEvent(InboxOverviewContract.Event.OnMessageClick(action.message))
        InboxOverviewAction.OpenDataPrivacy -> onEvent(InboxOverviewContract.Event.OnDataPrivacyClick)
    }
}
