package de.fenmenia.nga.inbox.ui

/**
 * The events of the inbox's message list.
 */
object Inbox {
    sealed interface Event {
        /**
         * Only the message's id is carried, not the message itself.
         */
        data class MessageClicked(val id: String) : Event
    }
}
