/*
 * Groups the state, incoming events and one-shot effects of the push opt-in screen as nested
 * types.
 */
package de.fenmenia.nga.push.ui

class FenmeniaPushContract {
    data class State(
        val showDeliveryStatus: Boolean,
        val showSystemPermissionRequest: Boolean,
        val showGoToSettingsDialog: Boolean
    )

    sealed interface Event {
        data object OnCloseClicked : Event
        data object OnLegalClicked : Event
        /**
         * didGrantPermission is nullable, like the permission callbacks it mirrors, so a result
         * may carry no grant answer.
         */
        data class OnPermissionResult(
            val didShowSystemDialog: Boolean,
            val didOpenSystemSettings: Boolean,
            val didGrantPermission: Boolean?
        ) : Event

        data object OnPushSettingsClicked : Event

        /**
         * This event is fired when the user clicks on the button to enable push notifications.
         */
        class ActivateNotificationButtonClick : Event
    }

    sealed interface Effect {
        data object DismissDialog : Effect
    }
}
