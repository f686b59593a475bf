package com.ralnenix.ogkit.inbox.airship.data

import com.ralnenix.ogkit.inbox.api.InboxMessage
import com.ralnenix.ogkit.inbox.api.InboxMessageDetail
import com.ralnenix.ogkit.inbox.api.InboxRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn

class AirshipInboxRepository(
    private val dataSource: AirshipInboxDataSource,
    config: Flow<*>,
    scope: CoroutineScope,
) : InboxRepository {
    /**
     * Drops repeated identical lists, then re-maps on each config emission, so config changes
     * re-publish even if messages are unchanged.
     */
    override val messages = dataSource.messages
        .distinctUntilChanged()
        .combine(config) { messages, _ ->
            messages.map {
                InboxMessage(
                    id = it.id,
                    title = it.title,
                    isRead = it.isRead,
                    sentDate = it.sentDate,
                    expirationDate = it.expirationDate,
                )
            }
        }
        .shareIn(scope, SharingStarted.Lazily, replay = 1)

    /**
     * Starts at zero until the first message list arrives.
     */
    override val unreadCount = messages
        .map { messages -> messages.count { !it.isRead } }
        .stateIn(scope, SharingStarted.Lazily, initialValue = 0)

    /**
     * Looks in the cached list first. Only on a miss does it fetch remotely and search again. A
     * failed fetch gives null.
     */
    override suspend fun getMessage(messageId: String) = messages.first()
        .find { it.id == messageId }
        ?: if (dataSource.fetchMessages()) messages.first().find { it.id == messageId } else null

    override suspend fun getMessageDetail(messageId: String): InboxMessageDetail? {
        // The detail needs the mapped message, so an unknown id returns null before touching the
        // inbox.
        val message = getMessage(messageId) ?: return null
        // Null if Airship has no message with this id, even when the summary was found.
        val detail = dataSource.inbox.getMessage(messageId)?.let {
            InboxMessageDetail(
                message = message,
                content = {
                    messageContent(it)
                },
            )
        }
        return detail
    }
}
