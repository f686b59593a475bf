/*
 * Fills a LazyListScope with a MessageItem row per inbox message, each bound to a click object
 * holding its message. The first variant adds an InboxInfo header and a trailing spacer and emits
 * OnMessageClick events. The second lists only the messages and passes the raw InboxMessage.
 */
package de.fenmenia.nga.inbox.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier

import com.ralnenix.ogkit.inbox.api.InboxMessage
import com.ralnenix.ogkit.inbox.ui.InboxOverviewContract

internal class MessageListContent(
    private val messages: List<InboxMessage>,
    private val onEvent: (InboxOverviewContract.Event) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item { InboxInfo() }
        scope.itemsIndexed(messages) { _, message ->
            MessageItem(message = message, onClick = MessageListItemClick(onEvent, message))
        }
        // Sized by navigationBarsPadding so the last message can scroll clear of the system
        // navigation bar.
        scope.item { Spacer(modifier = Modifier.navigationBarsPadding()) }
    }
}

internal class MessageListContent_1(
    private val messages: List<InboxMessage>,
    private val onMessageClick: (InboxMessage) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.itemsIndexed(messages) { _, message ->
            MessageItem(message = message, onClick = MessageListItemClick_1(onMessageClick, message))
        }
    }
}
