/*
 * Provides messages and the unread count as flows, suspending lookups that may return null, and
 * mark-read and delete calls that take sets of ids.
 */
package com.ralnenix.ogkit.inbox.api

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Interface for an inbox data source.
 */
public interface InboxRepository {
    val messages: Flow<List<InboxMessage>>
    val unreadCount: StateFlow<Int>

    suspend fun getMessage(messageId: String): InboxMessage?
    suspend fun getMessageDetail(messageId: String): InboxMessageDetail?
    fun markMessageAsRead(messageIds: Set<String>)
    fun deleteMessage(messageIds: Set<String>)
}
