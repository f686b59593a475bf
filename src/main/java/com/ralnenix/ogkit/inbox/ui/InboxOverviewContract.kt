/*
 * Defines the inbox overview screen's two display states, an empty inbox or a list of messages,
 * and the lifecycle and click events the screen passes to its view model's onEvent.
 */
package com.ralnenix.ogkit.inbox.ui

import com.ralnenix.ogkit.inbox.api.InboxMessage

object InboxOverviewContract {
    sealed interface State {
        data class EmptyInbox(
            val showPushOptIn: Boolean,
            val showSystemPermissionDialog: Boolean,
        ) : State

        data class InboxWithMessages(
            val messages: List<InboxMessage>,
        ) : State
    }

    sealed interface Event {
        data class OnResume(val title: String) : Event
        data class OnMessageClick(val message: InboxMessage): Event
        data object OnDataPrivacyClick : Event
        data object OnEnableNotificationsClick : Event
        /**
         * didGrantPermission is nullable, so a dismissal can report no known grant result next to
         * the dialog and settings flags.
         */
        data class OnSystemPermissionDialogDismissed(
            val didShowSystemDialog: Boolean,
            val didOpenSystemSettings: Boolean,
            val didGrantPermission: Boolean?
        ) : Event
    }

}
