/*
 * Defines the opt-in screen's state, which prompt it is showing, and the events the UI sends back
 * to the view model. The handler passes these events unchanged to the view model's onEvent, and
 * the animated content reads State to pick a teaser and its step.
 */
package de.fenmenia.nga.mybonprix.ui.communicationoptin

import com.ralnenix.ogkit.customer.LoginState

object CommunicationOptInContract {
    /**
     * Defaults have every opt-in off, login unknown, the delivery status item enabled, and no
     * prompt chosen yet (null).
     */
    data class State(
        val enabled: Boolean = false,
        val enablePush: Boolean = false,
        val enableNewsletter: Boolean = false,
        val loginState: LoginState = LoginState.Unknown,
        val showSystemPushPermissionDialog: Boolean = false,
        val deliveryStatusItemEnabled: Boolean = true,
        val communicationOptInState: CommunicationOptInState? = null,
    )

    /**
     * Three cases, and only the newsletter case carries data (its animation step).
     */
    sealed interface CommunicationOptInState {
        data object AskForPushOptIn : CommunicationOptInState
        data class AskForNewsletterOptIn(val newsletterAnimationState: NewsletterAnimationState) :
            CommunicationOptInState

        data object AskForNone : CommunicationOptInState
    }

    sealed interface Event {
        data object Refresh : Event
        data object OnDismissSystemNotificationDialog : Event
        data object OnClickDataPrivacy : Event
        data object OnClickNotificationSettings : Event
        data object OnClickNewsletterOptIn : Event
        data object OnClickPushOptIn : Event
        data object OnClickLater : Event
    }

    /** The newsletter teaser's steps, in this order (the subscribe button shows them by ordinal). */
    enum class NewsletterAnimationState { START, SENDING_REQUEST, SENT_REQUEST, CHECK_EMAIL_PROMPT }
}
