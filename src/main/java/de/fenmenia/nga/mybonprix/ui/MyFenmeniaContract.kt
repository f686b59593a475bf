/*
 * Describes the account screen's contract: the user actions the screen reports as Event, a one-off
 * Effect, and the State it renders. State nests MyAccountSectionState so the visibility flags for
 * the account entries travel as one value inside the screen state.
 */
package de.fenmenia.nga.mybonprix.ui

import com.ralnenix.ogkit.customer.LoginState
import de.fenmenia.nga.customer.CustomerLoginResource

class MyFenmeniaContract {
    /**
     * Every event is a data object without fields, so events compare equal by type alone and carry
     * no arguments.
     */
    sealed interface Event {
        data object Refresh : Event
        data object OnClickLogin : Event
        data object OnClickOverview : Event
        data object OnClickAccountDetails : Event
        data object OnClickInvoices : Event
        data object OnClickCoupons : Event
        data object OnClickOrderHistory : Event
        data object OnClickForYou : Event
        data object OnClickInbox : Event
        data object OnClickCorporate : Event
        data object OnClickCookies : Event
        data object OnClickDataPrivacy : Event
        data object OnClickSettings : Event
        data object OnClickLogout : Event
        data object OnClickGTC : Event
        data object OnClickHelp : Event
        data object OnClickImprint : Event
        data object OnClickSocialMedia : Event
        data object OnClickOpenSource : Event
        data object OnClickWithdrawal : Event
        /**
         * Note the casing differs from the effect: this event carries no ID, while
         * Effect.CopyInstallationID holds the installation ID string.
         */
        data object CopyInstallationId : Event
    }

    sealed interface Effect {
        data class CopyInstallationID(val installationId: String) : Effect
    }

    /**
     * loginData is nullable and nothing in this type ties it to loginState, so readers must handle
     * null in any login state.
     */
    data class State(
        val loginState: LoginState,
        val loginData: CustomerLoginResource?,
        val showLoginBenefits: Boolean,
        val showInbox: Boolean,
        val showPrivacyCenter: Boolean,
        val showImprint: Boolean,
        val showWithdrawal: Boolean,
        val myAccountSectionState: MyAccountSectionState,
        val unreadInboxMessages: Int,
        val specialGreeting: Boolean,
    )

    /**
     * One flag per account entry.
     */
    data class MyAccountSectionState(
        val showOverview: Boolean,
        val showPersonalData: Boolean,
        val showInvoices: Boolean,
        val showCoupons: Boolean,
        val showOrderHistory: Boolean,
        val showForYou: Boolean,
    )
}
