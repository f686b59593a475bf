/*
 * Holds the inbox banderole screen's state, an optional banderole plus info-sheet visibility, and
 * the user events that change it or act on it.
 */
package de.fenmenia.nga.banderole.ui

import de.fenmenia.shoppingappkit.base.banderole.BanderoleResponse

interface InboxBanderoleContract {
    data class State(
        val banderole: BanderoleResponse.Banderole?,
        val showInfoSheet: Boolean
    )

    sealed interface Event {
        data object HideInfoSheet : Event
        data object OnClickInfo : Event
        data object OnClickBanderole : Event
        data class OnClickInfoLink(val url: String) : Event
    }
}
