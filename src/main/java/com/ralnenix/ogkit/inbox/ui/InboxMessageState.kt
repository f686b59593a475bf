/*
 * Holds the detail of one inbox message as UI state.
 */
package com.ralnenix.ogkit.inbox.ui

import com.ralnenix.ogkit.inbox.api.InboxMessageDetail

data class InboxMessageState(
    val messageDetail: InboxMessageDetail
)
