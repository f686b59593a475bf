/*
 * Adapts an InboxOverviewViewModel to untyped (Any) -> Unit callbacks: one forwards its argument
 * cast to InboxOverviewContract.Event, and the other wraps an InboxMessage in OnMessageClick.
 * Either throws ClassCastException for any other argument type.
 */
package de.fenmenia.nga.inbox.ui

import com.ralnenix.ogkit.inbox.api.InboxMessage
import com.ralnenix.ogkit.inbox.ui.InboxOverviewContract
import com.ralnenix.ogkit.inbox.ui.InboxOverviewViewModel

internal class InboxOverviewEventHandler(
    private val viewModel: InboxOverviewViewModel
) : (Any) -> Unit {
    override fun invoke(event: Any) {
        viewModel.onEvent(event as InboxOverviewContract.Event)
    }
}

internal class InboxOverviewEventHandler_1(
    private val viewModel: InboxOverviewViewModel
) : (Any) -> Unit {
    override fun invoke(message: Any) {
        viewModel.onEvent(InboxOverviewContract.Event.OnMessageClick(message as InboxMessage))
    }
}
