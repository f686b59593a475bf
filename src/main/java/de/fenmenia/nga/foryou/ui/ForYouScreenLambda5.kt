/*
 * Turns a call into a view-model event: variant 0 requests a refresh, and any other variant
 * dismisses the info sheet.
 */
package de.fenmenia.nga.foryou.ui

class ForYouScreenLambda5(
    val viewModel: ForYouViewModel,
    val classId: Int,
) : () -> Unit {
    override fun invoke(): Unit {
        when (classId) {
            0 -> viewModel.onEvent(ForYouContract.Event.OnRefresh)
            else -> viewModel.onEvent(ForYouContract.Event.OnDismissInfoSheet)
        }
    }
}
