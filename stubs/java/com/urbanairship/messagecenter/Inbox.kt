// Stand-in for the Airship SDK's message center Inbox: the message list is held in memory; there is no remote
// inbox to fetch from, so a fetch succeeds with the messages already held.
package com.urbanairship.messagecenter

import com.urbanairship.Cancelable
import java.util.concurrent.CopyOnWriteArrayList

class Inbox internal constructor() {
    private val messages = CopyOnWriteArrayList<Message>()

    fun getMessages(): List<Message> = messages.toList()

    fun getMessage(messageId: String): Message? = messages.firstOrNull { it.id == messageId }

    fun fetchMessages(callback: (Boolean) -> Unit): Cancelable {
        callback(true)
        return Cancelable { }
    }

    fun markMessagesRead(messageIds: Set<String>) {
        messages.filter { it.id in messageIds }.forEach { it.isRead = true }
    }

    fun deleteMessages(messageIds: Set<String>) {
        messages.removeAll { it.id in messageIds }
    }
}
