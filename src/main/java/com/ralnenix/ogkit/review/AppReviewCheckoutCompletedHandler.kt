/*
 * Offers the in-app review after a completed checkout when the review config allows it, and
 * prefetches the review info in the prepare step.
 */
package com.ralnenix.ogkit.review

import com.ralnenix.ogkit.checkout.completed.CheckoutCompletedHandler
import kotlinx.coroutines.flow.StateFlow

public class AppReviewCheckoutCompletedHandler(
    private val appReview: PlayStoreInAppReview,
    private val config: StateFlow<ReviewFeatureConfiguration>,
) : CheckoutCompletedHandler {

    override val priority: Int = 10

    override suspend fun checkoutComplete(): Boolean {
        // When disabled it returns false without launching; otherwise it returns whatever
        // launchAppReview reports.
        if (!config.value.showReviewAfterCheckout) return false
        return appReview.launchAppReview()
    }

    override fun prepareForCheckoutComplete() {
        if (!config.value.showReviewAfterCheckout) return
        appReview.prefetchReviewInfo()
    }
}
