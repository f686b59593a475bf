/*
 * Pairs an inbox message with a composable lambda that renders its detail content.
 */
package com.ralnenix.ogkit.inbox.api

import androidx.compose.runtime.Composable

public data class InboxMessageDetail(
    val message: InboxMessage,
    val detailContent: @Composable () -> Unit,
)
