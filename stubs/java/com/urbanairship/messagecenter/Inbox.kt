// Stand-in for the Airship SDK's message center Inbox: the message list is held in memory and filled by what the
// push service sends (receive; here the stand-in backend); a fetch succeeds with the messages already held.
package com.urbanairship.messagecenter

import com.urbanairship.Cancelable
import java.util.concurrent.CopyOnWriteArrayList

class Inbox internal constructor() {
    private val messages = CopyOnWriteArrayList<Message>()

    fun getMessages(): List<Message> = messages.toList()

    fun getMessage(messageId: String): Message? = messages.firstOrNull { it.id == messageId }

    fun fetchMessages(callback: (Boolean) -> Unit): Cancelable {
        // Calls back at once, before returning, unlike the SDK's asynchronous fetch.
        callback(true)
        return Cancelable { }
    }

    /** A message the push service sent (it replaces one of the same id). */
    fun receive(message: Message, read: Boolean = false) {
        message.isRead = read
        messages.removeAll { it.id == message.id }
        messages += message
    }

    fun markMessagesRead(messageIds: Set<String>) {
        messages.filter { it.id in messageIds }.forEach { it.isRead = true }
    }

    fun deleteMessages(messageIds: Set<String>) {
        messages.removeAll { it.id in messageIds }
    }
}
