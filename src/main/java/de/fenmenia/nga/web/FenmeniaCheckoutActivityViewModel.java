/*
 * Checkout activity view model that adds one step to its base class: when checkout finishes, it
 * invalidates the cart tab. Every other constructor argument goes straight to the base
 * constructor. The tab invalidator is the one argument the base does not receive, so it is kept
 * here.
 */
package de.fenmenia.nga.web;

import androidx.lifecycle.SavedStateHandle;

import com.ralnenix.ogkit.bottomNavigation.navigation.TabInvalidatorImpl;
import com.ralnenix.ogkit.checkout.CheckoutActivityViewModel;
import com.ralnenix.ogkit.checkout.CheckoutNavigator;
import com.ralnenix.ogkit.checkout.completed.CheckoutCompletedCoordinator;
import com.ralnenix.ogkit.customer.CustomerRepository;
import com.ralnenix.ogkit.navigation.Navigator;
import com.ralnenix.ogkit.tracking.api.TrackingDealer;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public final class FenmeniaCheckoutActivityViewModel extends CheckoutActivityViewModel {
    public final TabInvalidatorImpl tabInvalidator;

    public FenmeniaCheckoutActivityViewModel(SavedStateHandle savedStateHandle, CheckoutNavigator checkoutNavigator, CheckoutCompletedCoordinator checkoutCompletedCoordinator, Navigator navigator, CustomerRepository customerRepository, TabInvalidatorImpl tabInvalidatorImpl, TrackingDealer trackingDealer, Flow flow, StateFlow readonlyStateFlow) {
        super(savedStateHandle, checkoutNavigator, checkoutCompletedCoordinator, navigator, customerRepository, trackingDealer, flow, readonlyStateFlow);
        this.tabInvalidator = tabInvalidatorImpl;
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        // Runs after super.onFinish(), so the invalidation follows the base finish logic. If that
        // call throws, the cart tab is not invalidated.
        this.tabInvalidator.invalidateTab("cart");
    }
}
