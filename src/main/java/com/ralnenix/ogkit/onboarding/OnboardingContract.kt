/*
 * Declares the onboarding screen's contract: Event values name user actions and a recreation
 * signal, State values describe what to render, and Effect values are one-off outputs that
 * recreate the view or launch a FutureIntent.
 */
package com.ralnenix.ogkit.onboarding

import com.ralnenix.ogkit.base.util.FutureIntent
import com.ralnenix.ogkit.ui.theme.AssetDefinition

object OnboardingContract {
    sealed interface Effect {
        data object RecreateView : Effect
        data class LaunchIntent(val futureIntent: FutureIntent) : Effect
    }

    sealed interface Event {
        data object LocaleClick : Event
        data object Recreated : Event
        data object ToShopClick : Event
        data object LoginClick : Event
        data object RegisterClick : Event
        data object CloseTenantSelection : Event
    }

    sealed interface State {
        /**
         * Shown before the screen settles on Done, DoneFromCallerApp or Onboarding.
         */
        object Loading : State

        /** Onboarding was handled before; nothing is shown. */
        data object Done : State

        /** Opened from another app in the tenant of the system locale; onboarding is skipped. */
        data object DoneFromCallerApp : State

        /**
         * The only state that carries display data: locale label and icon, plus separate flags for
         * tenant selection at startup and tenant selection now.
         */
        data class Onboarding(
            // locale
            val localeText: String,
            val localeIcon: AssetDefinition,

            val showTenantSelectionOnStartup: Boolean,
            val showTenantSelection: Boolean,
            val showLoginButton: Boolean,
            val showRegisterButton: Boolean,
            val showLocaleIndicator: Boolean
        ) : State {}
    }
}
