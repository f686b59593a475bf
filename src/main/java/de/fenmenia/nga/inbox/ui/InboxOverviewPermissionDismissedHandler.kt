/*
 * Adapts InboxOverviewViewModel to three-argument callbacks that report a dismissed system
 * permission dialog. The two Booleans and the nullable third Boolean pass unchanged into
 * OnSystemPermissionDialogDismissed. Both classes have identical bodies, so either one yields the
 * same event.
 */
package de.fenmenia.nga.inbox.ui

import com.ralnenix.ogkit.inbox.ui.InboxOverviewContract
import com.ralnenix.ogkit.inbox.ui.InboxOverviewViewModel

internal class InboxOverviewPermissionDismissedHandler(
    private val viewModel: InboxOverviewViewModel
) : (Boolean, Boolean, Boolean?) -> Unit {
    override fun invoke(
        first: Boolean,
        second: Boolean,
        third: Boolean?
    ) {
        viewModel.onEvent(
            InboxOverviewContract.Event.OnSystemPermissionDialogDismissed(first, second, third)
        )
    }
}

internal class InboxOverviewPermissionDismissedHandler_1(
    private val viewModel: InboxOverviewViewModel
) : (Boolean, Boolean, Boolean?) -> Unit {
    override fun invoke(
        first: Boolean,
        second: Boolean,
        third: Boolean?
    ) {
        viewModel.onEvent(
            InboxOverviewContract.Event.OnSystemPermissionDialogDismissed(first, second, third)
        )
    }
}
