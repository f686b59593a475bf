/*
 * Immutable value holding one inbox entry's display fields, its read state, an optional icon and
 * optional tracking data.
 */
package com.ralnenix.ogkit.inbox.api

import kotlinx.datetime.LocalDateTime

public data class InboxMessage(
    val id: String,
    val title: String,
    val summary: String,
    val date: LocalDateTime,
    val isRead: Boolean,
    val icon: String?,
    val showIcon: Boolean,
    val trackingUrl: String?,
    val trackingId: String?,
)
