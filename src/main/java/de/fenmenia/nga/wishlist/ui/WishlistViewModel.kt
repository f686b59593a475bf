/*
 * Drives the wishlist screen: it refreshes customer badges on start and on Refresh, turns the
 * repository's badge and login flows into a loaded WishListState, and sends login and
 * continue-shopping clicks to the navigator. The two config flows are held as eagerly shared state
 * flows, so click handlers can read their current value synchronously.
 */
package de.fenmenia.nga.wishlist.ui

import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.ui.BaseViewModel
import com.ralnenix.ogkit.ui.loading.LoadingState
import de.fenmenia.nga.customer.FenmeniaCustomerRepository
import de.fenmenia.nga.wishlist.WishlistFeatureConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Screen state starts as Loading and becomes Loaded once the badge and login-state flows have both emitted.
 */
class WishlistViewModel(
    val navigator: Navigator,
    val customerRepository: FenmeniaCustomerRepository,
    configFlow: Flow<WishlistFeatureConfig>,
    baseUrlFlow: Flow<BaseUrlFeatureConfiguration>
) : BaseViewModel<LoadingState, Unit>(LoadingState.Loading) {

    /**
     * Until configFlow first emits, config.value is a default-constructed WishlistFeatureConfig,
     * so an early login click navigates to its default loginUrl.
     */
    val config = configFlow.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        WishlistFeatureConfig()
    )

    val baseUrlConfig = baseUrlFlow.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        BaseUrlFeatureConfiguration()
    )

    /**
     * Each event runs in its own viewModelScope coroutine, which is cancelled when the view model
     * is cleared.
     */
    fun onEvent(event: Event) {
        when (event) {
            Event.Refresh -> viewModelScope.launch {
                customerRepository.updateBadges()
            }
            Event.OnClickLogIn -> viewModelScope.launch {
                navigator.navigate(config.value.loginUrl)
            }
            Event.OnClickContinueShopping -> viewModelScope.launch {
                navigator.navigate(baseUrlConfig.value.web)
            }
        }
    }

    init {
        viewModelScope.launch {
            customerRepository.updateBadges()
        }
        // Keeps the screen state in sync with the customer's wishlist count and login state.
        viewModelScope.launch {
            // combine waits for both flows to emit once, then re-emits on any change; a
            // wishlistItemCount of 0 with isLoggedIn true gives isEmpty true and isLoggedIn true.
            combine(customerRepository.badges, customerRepository.isLoggedIn) { badges, isLoggedIn ->
                WishListState(isEmpty = badges.wishlistItemCount == 0, isLoggedIn = isLoggedIn)
            }.collect { wishListState ->
                updateState { LoadingState.Loaded(wishListState) }
            }
        }
    }
}
