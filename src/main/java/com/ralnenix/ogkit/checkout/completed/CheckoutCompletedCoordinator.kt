/*
 * Runs the checkout-completed handlers in ascending priority order, stopping at the first that
 * reports it handled completion.
 */
package com.ralnenix.ogkit.checkout.completed

internal class CheckoutCompletedCoordinator(
    private val completedHandlers: ArrayList<CheckoutCompletedHandler>
) {

    suspend fun onCheckoutComplete() {
        // sortedWith returns a new list and is stable, so equal priorities keep their given order.
        val completedHandlerList = completedHandlers.sortedWith(compareBy { it.priority })
        for (checkoutCompletedHandler in completedHandlerList) {
            val handled = checkoutCompletedHandler.checkoutComplete()
            if (handled) break
        }
    }

}
