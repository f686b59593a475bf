/*
 * Keeps the cart screen state in step with the customer's badge counts and login state, and turns
 * user events into badge refreshes or navigation. At creation it requests a badge update and
 * collects badges combined with login state, mapping each pair to a Loaded state. Both
 * configuration flows are held as eagerly started StateFlows, so click handlers can read a current
 * value without suspending.
 */
package de.fenmenia.nga.cart.ui

import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.ui.BaseViewModel
import com.ralnenix.ogkit.ui.loading.LoadingState
import de.fenmenia.nga.cart.CartFeatureConfig
import de.fenmenia.nga.customer.FenmeniaCustomerRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class CartViewModel(
    private val navigator: Navigator,
    private val customerRepository: FenmeniaCustomerRepository,
    flow: Flow<CartFeatureConfig>,
    flowBaseUrl: Flow<BaseUrlFeatureConfiguration>,
) : BaseViewModel<LoadingState, Nothing>(initialState = LoadingState.Loading) {

    /**
     * Until the source flow emits, the value is a default CartFeatureConfig(), so an early log-in
     * click uses its loginUrl.
     */
    private val config: StateFlow<CartFeatureConfig> =
        flow.stateIn(viewModelScope, SharingStarted.Eagerly, CartFeatureConfig())
    private val baseUrlConfig: StateFlow<BaseUrlFeatureConfiguration> =
        flowBaseUrl.stateIn(viewModelScope, SharingStarted.Eagerly, BaseUrlFeatureConfiguration())

    init {
        viewModelScope.launch {
            customerRepository.updateBadges()
        }
        // Derive the cart screen state from the badge counts and the login state
        viewModelScope.launch {
            // combine waits until both flows have emitted once, so the state stays Loading until
            // then.
            combine(customerRepository.badges, customerRepository.loginState) { badges, loginState ->
                badgesAndLogin(badges, loginState)
            }.collect { pair ->
                updateState(cartStateMapper(pair))
            }
        }
    }

    fun onEvent(event: Event) { when (event) {
        Event.Refresh -> viewModelScope.launch {
            customerRepository.updateBadges()
        }
        Event.OnClickLogIn -> viewModelScope.launch {
            navigator.navigate(url = config.value.loginUrl)
        }
        Event.OnClickContinueShopping -> viewModelScope.launch {
            navigator.navigate(url = baseUrlConfig.value.web)
        }
    }}
}
