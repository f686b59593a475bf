package com.ralnenix.ogkit.inbox.airship.data

import com.ralnenix.ogkit.inbox.InboxFeatureConfig
import com.ralnenix.ogkit.inbox.airship.ui.messageContent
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
import kotlinx.datetime.toKotlinLocalDateTime
import java.time.LocalDateTime
import java.time.ZoneId

class AirshipInboxRepository(
    val dataSource: AirshipInboxDataSource,
    config: Flow<*>,
    scope: CoroutineScope,
) : InboxRepository {
    /**
     * Drops repeated identical lists, then re-maps on each config emission, so config changes
     * re-publish even if messages are unchanged.
     */
    override val messages = dataSource.messages
        .distinctUntilChanged()
        .combine(config) { messages, configuration ->
            messages.map {
                InboxMessage(
                    id = it.id,
                    title = it.title,
                    summary = it.subtitle.orEmpty(),
                    date = LocalDateTime.ofInstant(it.sentDate.toInstant(), ZoneId.systemDefault()).toKotlinLocalDateTime(),
                    isRead = it.isRead,
                    icon = it.listIconUrl,
                    showIcon = (configuration as InboxFeatureConfig).shouldShowThumbnails,
                    trackingUrl = it.extras[EXTRA_TRACKING_URL],
                    trackingId = it.extras[EXTRA_TRACKING_ID],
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
                detailContent = {
                    messageContent(it)
                },
            )
        }
        return detail
    }

    override fun markMessageAsRead(messageIds: Set<String>) {
        dataSource.inbox.markMessagesRead(messageIds)
        dataSource.updateFlow.value = System.currentTimeMillis()
    }

    override fun deleteMessage(messageIds: Set<String>) {
        dataSource.inbox.deleteMessages(messageIds)
        dataSource.updateFlow.value = System.currentTimeMillis()
    }

    private companion object {
        /** Message extras (set by the campaign) holding the tracking URL and id. */
        const val EXTRA_TRACKING_URL = "trackingUrl"
        const val EXTRA_TRACKING_ID = "trackingId"
    }
}
