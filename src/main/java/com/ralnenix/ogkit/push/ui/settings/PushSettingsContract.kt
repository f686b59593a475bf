/*
 * State and user events for the push settings screen; PushSettingsViewModel copies State on each
 * change and handles each Event in onEvent.
 */
package com.ralnenix.ogkit.push.ui.settings

class PushSettingsContract {
    data class State(
        val pushOptInState: Boolean,
        val showSystemPermissionRequest: Boolean,
        val showGoToSettingsDialog: Boolean,
        val pushId: String
    )

    sealed interface Event {
        data class ChangePushOptInState(val newState: Boolean) : Event
        /**
         * A null didGrantPermission makes the view model track only the view event, with no yes or
         * no click.
         */
        data class OnDismissSystemPermissionDialog(
            val didShowSystemDialog: Boolean,
            val didOpenSystemSettings: Boolean,
            val didGrantPermission: Boolean?
        ) : Event

        data object OnMoreInformationClick : Event
        data object OnLegalClick : Event
    }
}
