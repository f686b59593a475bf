/*
 * Zero-argument click handlers that capture one message: the first wraps it in OnMessageClick for
 * an event sink, and the second hands the message itself to its callback.
 */
package de.fenmenia.nga.inbox.ui.components

import com.ralnenix.ogkit.inbox.api.InboxMessage
import com.ralnenix.ogkit.inbox.ui.InboxOverviewContract

internal class MessageListItemClick(
    private val onEvent: (InboxOverviewContract.Event) -> Unit,
    private val message: InboxMessage
) : Function0<Unit> {
    override fun invoke() {
        onEvent(InboxOverviewContract.Event.OnMessageClick(message))
    }
}

internal class MessageListItemClick_1(
    private val onEvent: (InboxMessage) -> Unit,
    private val message: InboxMessage
) : Function0<Unit> {
    override fun invoke() {
        onEvent(message)
    }
}
