/*
 * Acts as a checkout-completed hook that may queue the push opt-in screen after a purchase.
 */
package de.fenmenia.nga.push

import com.ralnenix.ogkit.checkout.completed.CheckoutCompletedHandler
import com.ralnenix.ogkit.push.PushFeatureConfiguration
import com.ralnenix.ogkit.push.data.PushOptInRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class PushCheckoutCompletedHandler(
    private val pushOptInRepository: PushOptInRepository,
    private val config: Flow<PushFeatureConfiguration>,
    private val pushNavigator: FenmeniaPushNavigator,
    private val coroutineScope: CoroutineScope,
) : CheckoutCompletedHandler {

    override val priority = 20

    /**
     * Returns true only when the feature config enables the dialog after checkout and the first
     * opt-in state shows the user not opted in. In that case it launches the navigation in the
     * scope rather than awaiting it, and openPushOptIn checks the opt-in state again before it
     * navigates.
     */
    override suspend fun checkoutComplete(): Boolean {
        val shouldShowOptInDialog = config.first().showOptInDialogAfterCheckout
        if (!shouldShowOptInDialog) return false

        val pushOptInEnabled = pushOptInRepository.pushOptInFlow.first().combinedOptInState
        if (!pushOptInEnabled) {
            coroutineScope.launch { pushNavigator.openPushOptIn(optInScreenId = "checkout_complete") }
            return true
        }

        return false
    }
}
