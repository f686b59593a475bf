package com.ralnenix.ogkit.checkout.completed

/**
 * Hook run when a checkout finishes; priority gives its place among handlers.
 */
interface CheckoutCompletedHandler {
    /**
     * The sort key among handlers. A handler that returns true stops the ones after it.
     */
    val priority: Int

    /**
     * Returns true when this handler took care of the completed checkout, which stops the
     * handlers after it.
     */
    suspend fun checkoutComplete(): Boolean

    /**
     * Optional preparation step; the default does nothing.
     */
    fun prepareForCheckoutComplete() {
    }
}
