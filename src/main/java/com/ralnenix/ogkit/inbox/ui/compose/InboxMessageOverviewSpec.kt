/*
 * Ties an inbox message to its list position and a click action in one ComposableSpec value.
 */
package com.ralnenix.ogkit.inbox.ui.compose

import com.ralnenix.ogkit.inbox.api.InboxMessage
import com.ralnenix.ogkit.ui.catalog.ComposableSpec

internal data class InboxMessageOverviewSpec(
    val message: InboxMessage,
    val index: Int,
    val onClick: () -> Unit,
) : ComposableSpec
