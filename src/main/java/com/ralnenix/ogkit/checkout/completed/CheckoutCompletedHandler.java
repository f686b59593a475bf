package com.ralnenix.ogkit.checkout.completed;

import kotlin.coroutines.Continuation;

/**
 * Hook run when a checkout finishes; getPriority gives its place among handlers.
 */
public interface CheckoutCompletedHandler {

    int getPriority();

    Object checkoutComplete(Continuation continuation);

    /**
     * Optional preparation step; the default does nothing.
     */
    default void prepareForCheckoutComplete() {
    }
}
