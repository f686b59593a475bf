/*
 * Turns the checkout navigator's navigation events into screen state and side effects. WebView
 * navigations reach the UI through navigationEvents. Success, Completed and Close events are
 * handled in viewModelScope: they flag success, run the completion coordinator, or route back to
 * the shop and track the exit. isSuccessful is restored from the saved state handle, and
 * authTabConfig exposes the auth tab settings from the feature config.
 */
package com.ralnenix.ogkit.checkout

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.base.Event
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.checkout.completed.CheckoutCompletedCoordinator
import com.ralnenix.ogkit.customer.CustomerRepository
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.tracking.api.ClickEvent
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.tracking.api.ViewEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

internal open class CheckoutActivityViewModel(
    handle: SavedStateHandle,
    checkoutNavigator: CheckoutNavigator,
    private val checkoutCompletedCoordinator: CheckoutCompletedCoordinator,
    private val navigator: Navigator,
    private val customerRepository: CustomerRepository,
    val trackingDealer: TrackingDealer,
    private val checkoutFeatureConfig: Flow<CheckoutFeatureConfig?>,
    private val baseUrl: StateFlow<BaseUrlFeatureConfiguration>,
) : ViewModel() {

    /**
     * Starts from the saved KEY_WAS_SUCCESSFUL value in init and becomes true only when a Success
     * event arrives.
     */
    private val _isSuccessful = MutableStateFlow(false)
    val isSuccessful: StateFlow<Boolean> = _isSuccessful
    /**
     * handleNavigation runs inside this map for every upstream event, so its side effects happen
     * here and only WebView events pass the filter. Because sharing is Eagerly, this starts at
     * construction and works even with no UI collector. replay = 1 keeps the latest WebView event
     * for late collectors and for awaitNavigationUri.
     */
    val navigationEvents: SharedFlow<Event<CheckoutNavigation.WebView>?> = checkoutNavigator.navigationEvents
        .map { event -> handleNavigation(event) }
        .filter { it != null }
        .shareIn(viewModelScope, started = SharingStarted.Eagerly, replay = 1)

    // Start with already handled events so nothing fires on the first collection
    private val _closeCheckout = MutableStateFlow(Event(Unit).also { it.getContentOrNullIfEventHasBeenHandled() })
    val closeCheckout: StateFlow<Event<Unit>> = _closeCheckout
    private val _openCustomTab = MutableStateFlow(Event(Uri.EMPTY).also { it.getContentOrNullIfEventHasBeenHandled() })
    /**
     * Until the config flow emits, collectors see Pair(false, "").
     */
    val authTabConfig = checkoutFeatureConfig
        .map {
            // If the config is null, this falls back to false and an empty string,
            // the same values as the stateIn initial value.
            Pair(
                it?.useAuthTabApi ?: false,
                it?.authTabCustomSchema ?: "",
            )
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, Pair(false, ""))

    init {
        // A missing key counts as not successful.
        _isSuccessful.value = handle.get<Boolean>(KEY_WAS_SUCCESSFUL) ?: false
        trackingDealer.trackEvent(ViewEvent("checkout", emptyMap()))
    }

    fun handleUrlLink(url: Uri, baseUrl: Uri?, isTabAuthHermanDisabled: Boolean, webfonts: Map<String, List<String>>) {
        // A fresh Event is unhandled, so closeCheckout observers react once and close the checkout
        // while the navigator opens the URL.
        _closeCheckout.value = Event(Unit)
        navigator.navigate(
            url.toString(),
            baseUrl?.toString(),
            isTabAuthHermanDisabled,
            arguments = webfonts,
        )
    }

    open fun onFinish() {
        customerRepository.updateBadges()
    }

    /**
     * Back after a successful checkout closes it as a link to the shop would.
     */
    fun closeAfterSuccess() {
        // Sends a Close event for the configured web base URL through handleNavigation. It takes
        // the same path as a Close from the navigator: wait for a shop URI, navigate, complete,
        // then track the exit.
        handleNavigation(Event(CheckoutNavigation.Close(Uri.parse(baseUrl.value.web), null, isBaseUrl = true)))
    }

    /**
     * Confirming tracks the click and an exit view with reason "button". Cancelling tracks only
     * the click.
     */
    fun trackCloseDialogButton(isConfirm: Boolean) {
        val data = mapOf<String, Any>()
        if (isConfirm) {
            trackingDealer.trackEvent(ClickEvent("checkout_confirmExit", data))
            trackingDealer.trackEvent(ViewEvent("checkout_exit", mapOf("reason" to "button")))

        } else {
            trackingDealer.trackEvent(ClickEvent("checkout_cancelExit", data))
        }
    }

    private suspend fun markSuccessful() {
        _isSuccessful.emit(true)
    }

    private suspend fun completeCheckout() {
        checkoutCompletedCoordinator.onCheckoutComplete()
    }

    /**
     * With replay = 1 this returns the last WebView URI at once if one was emitted. Otherwise it
     * suspends until the next one, and yields null if the flow ends first.
     */
    private suspend fun awaitNavigationUri(): Uri? = navigationEvents
        .firstOrNull()
        ?.peekContent()
        ?.uri

    /**
     * Map navigation event to handle openUrl properly
     */
    private fun handleNavigation(event: Event<CheckoutNavigation>): Event<CheckoutNavigation.WebView>? {
        // Only WebView returns a non-null event. The other branches launch work and fall through
        // to null, so navigationEvents drops them.
        when (val navigation = event.peekContent()) {
            is CheckoutNavigation.WebView -> return Event(navigation)
            is CheckoutNavigation.Success -> viewModelScope.launch { markSuccessful() }
            is CheckoutNavigation.Completed -> viewModelScope.launch { completeCheckout() }
            is CheckoutNavigation.Close -> viewModelScope.launch {
                // If no WebView URI arrives within 5000 ms, shopUri is null and the link is opened
                // with no base URL.
                val shopUri = withTimeoutOrNull(timeMillis = 5000) {
                    awaitNavigationUri()
                }

                handleUrlLink(navigation.uri, shopUri, true, emptyMap())
                // Completion runs after the shop's navigation, which resets the shop tab, so what a handler opens (the
                // push opt-in dialog) shows over the shop; the checkout closing meanwhile does not cancel it.
                withContext(NonCancellable) { completeCheckout() }
                trackingDealer.trackEvent(ViewEvent("checkout_exit", mapOf("reason" to "button")))
            }
            else -> Unit
        }
        return null
    }

    companion object {
        /**
         * Saved-state key read in init to restore isSuccessful.
         */
        const val KEY_WAS_SUCCESSFUL = "was_successful"
    }
}
