/*
 * Drives the settings screen by keeping the selected tenant and two visibility flags in state, and
 * by turning UI events into navigation, tracking calls or modal toggles. The URL config flow
 * becomes one eagerly shared StateFlow. Both the init collector and the click handlers read that
 * StateFlow, so they see the same latest config. State is rebuilt whenever the tenant, the config
 * or the login state emits. A tenant change waits, recreates the current activity and then resets
 * all navigation.
 */
package de.fenmenia.nga.mybonprix.ui

import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.base.ActivityListener
import com.ralnenix.ogkit.base.tenant.TenantRepositoryImpl
import com.ralnenix.ogkit.customer.LoginState
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.tracking.api.ClickEvent
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.ui.BaseViewModel
import de.fenmenia.nga.base.MyFenmeniaUrlsFeatureConfig
import de.fenmenia.nga.customer.FenmeniaCustomerRepository
import de.fenmenia.nga.mybonprix.MyFenmeniaRoute
import de.fenmenia.nga.push.FenmeniaPushNavigator
import de.fenmenia.nga.push.ui.FenmeniaPushSettingsRoute
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * State starts with a null tenant and every flag false, and stays so until the combine below first
 * emits.
 */
class SettingsViewModel(
    private val navigator: Navigator,
    private val pushNavigator: FenmeniaPushNavigator,
    private val tenantRepository: TenantRepositoryImpl,
    private val activityListener: ActivityListener,
    private val customerRepository: FenmeniaCustomerRepository,
    private val trackingDealer: TrackingDealer,
    myFenmeniaUrlsFeatureConfig: Flow<MyFenmeniaUrlsFeatureConfig>
) : BaseViewModel<SettingsContract.State, Unit>(SettingsContract.State(null, false, false, false)) {

    /**
     * Eager sharing starts collecting at construction, so a click handler reading .value gets the
     * latest config; until the first emission it reads the default MyFenmeniaUrlsFeatureConfig().
     */
    private val myFenmeniaUrlsFeatureConfigStateFlow: StateFlow<MyFenmeniaUrlsFeatureConfig> =
        myFenmeniaUrlsFeatureConfig.stateIn(
            scope = viewModelScope,
            initialValue = MyFenmeniaUrlsFeatureConfig(),
            started = SharingStarted.Eagerly
        )

    init {
        // Keeps the state in sync with the selected tenant, the configured pages and the login
        viewModelScope.launch {
            // combine emits only after each of the three flows has emitted once. The config
            // StateFlow supplies its value at once, so only the tenant and login flows can hold
            // back the first update.
            combine(tenantRepository.tenantFlow, myFenmeniaUrlsFeatureConfigStateFlow, customerRepository.loginState) { tenant, urls, loginState ->
                Triple(tenant, urls, loginState)
            }.collect { (tenant, urls, loginState) ->
                updateState {
                    // With privacyCenter = "", the privacy entry is hidden. With a non-empty
                    // accountDeletion while the user is logged out, the deletion entry is hidden
                    // too, and it appears once loginState becomes LoggedIn.
                    copy(
                        tenant = tenant,
                        showPrivacyCenter = urls.privacyCenter.isNotEmpty(),
                        showAccountDeletion = urls.accountDeletion.isNotEmpty() && loginState is LoginState.LoggedIn,
                    )
                }
            }
        }
    }

    fun onEvent(event: SettingsContract.Event) {
        // One empty parameter map is shared by every click event tracked below.
        val emptyMap = mapOf<String, Any>()
        when (event) {
            is SettingsContract.Event.OnClickPushSettings -> {
                // Push settings opens through the push navigator's own navigator, not the
                // navigator injected here.
                pushNavigator.navigator.navigate(
                    Navigation.JetpackNavigation(
                        url = "app://pushSettings",
                        route = FenmeniaPushSettingsRoute(null)
                    )
                )
                trackingDealer.trackEvent(ClickEvent("mybonprix_settings_itemPushSettings", emptyMap))
            }
            is SettingsContract.Event.OnClickCookieSettings -> {
                // .value is read synchronously. Before the config's first emission this is the
                // privacyCenter of the default MyFenmeniaUrlsFeatureConfig().
                val url = myFenmeniaUrlsFeatureConfigStateFlow.value.privacyCenter
                navigator.navigate(url)
                trackingDealer.trackEvent(ClickEvent("mybonprix_itemLegal", emptyMap))
            }
            is SettingsContract.Event.OnClickChangeCountry -> {
                viewModelScope.launch {
                    // The state change is passed as a function reference and applied by
                    // updateState, so this class holds no modal flag of its own.
                    updateState(SettingsContract.State::toShowChangeTenantModal)
                }
            }
            is SettingsContract.Event.OnTenantChanged -> {
                viewModelScope.launch {
                    // The 400 ms pause runs before both the recreate and the reset. The pause is
                    // launched in viewModelScope, so clearing the view model cancels it and skips
                    // both steps.
                    delay(400)

                    // If there is no current activity, or its reference returns null, the recreate
                    // is skipped but the navigation reset below still runs.
                    activityListener.currentActivity?.get()?.recreate()

                    // Clears the whole back stack and lands on the MyFenmenia route, so no screen
                    // built for the previous tenant stays reachable.
                    navigator.navigate(Navigation.ResetEverything(Navigation.JetpackNavigation(url = "fenmenia://mybonprix", route = MyFenmeniaRoute)))
                }
            }
            is SettingsContract.Event.OnClickAccountDeletion -> {

                // The same synchronous read as the cookie entry, so before the first emission it
                // yields the default config's accountDeletion.
                val url = myFenmeniaUrlsFeatureConfigStateFlow.value.accountDeletion
                navigator.navigate(url)
                trackingDealer.trackEvent(ClickEvent("mybonprix_settings_itemAccountDeletion", emptyMap))
            }
            is SettingsContract.Event.OnTenantChangeDismissed -> {
                viewModelScope.launch {
                    // This reverses the change made by OnClickChangeCountry through the matching
                    // State transformer.
                    updateState(SettingsContract.State::toDismissChangeTenantModal)
                }
            }
        }
    }
}
