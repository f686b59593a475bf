/*
 * Declares the events a consent screen can send and the states it can show: a banner carrying its
 * text, or no banner at all.
 */
package de.fenmenia.nga.consent

interface ConsentContract {

    sealed interface Event {
        data object FetchState : Event

        data object OnAcceptClicked : Event

        data object OnDataPrivacyClicked : Event

        data object OnDeclineClicked : Event

        data class OnLinkClicked(val url: String) : Event

        data object OnSettingsClicked : Event
    }

    sealed interface State {
        data class Banner(val text: ConsentBannerText) : State

        data object NoBanner : State
    }
}
