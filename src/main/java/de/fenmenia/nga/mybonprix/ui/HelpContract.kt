package de.fenmenia.nga.mybonprix.ui

import android.content.Intent
import de.fenmenia.nga.base.MyFenmeniaUrlsFeatureConfig

/**
 * Groups the help screen's events, effects and state.
 */
class HelpContract {

    /**
     * Sealed, so a `when` over events can be exhaustive without an else branch.
     */
    sealed interface Event {
        /** Call the customer service center. */
        data object CallCallcenter : Event

        /** The mail option was clicked. */
        data object OnClickMail : Event

        /** Open the app feedback. */
        data object OnOpenFeedback : Event

        /** Open the given service entry. */
        data class OpenServiceEntry(val serviceEntry: MyFenmeniaUrlsFeatureConfig.ServiceEntry) : Event
    }

    /**
     * One-off actions for the screen. The Intent is built completely in the view model and the
     * screen only starts it.
     */
    sealed interface Effect {
        /** Starts the given [Intent]. */
        data class StartActivity(val intent: Intent) : Effect
    }

    /** State of the help screen. */
    data class State(
        val callCenter: HelpViewModel.CallcenterData,
        val serviceEntries: List<MyFenmeniaUrlsFeatureConfig.ServiceEntry>,
        val showAppFeedback: Boolean
    )
}
