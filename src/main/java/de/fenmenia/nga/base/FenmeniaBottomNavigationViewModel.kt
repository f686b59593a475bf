/*
 * A bottom-navigation view model that maps tab routes to start destinations and keeps the tabs
 * refreshed. Its init block starts collectors that invalidate the cart and wishlist tabs when
 * badge counts or tracking consent change, and that open the push opt-in screen when in-app
 * automation stops displaying. getStartDestination either builds a JetpackNavigation directly or
 * goes through getJetpackNavigationOrError, which polls the navigator until one appears or 500 ms
 * pass. Web tab URLs come from the base URL and URL mapping state flows, read at call time.
 */
package de.fenmenia.nga.base

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.ralnenix.ogkit.assortment.api.AssortmentNavigator
import com.ralnenix.ogkit.assortment.api.NavigationEntry
import com.ralnenix.ogkit.assortment.config.AssortmentFeatureConfiguration
import com.ralnenix.ogkit.assortment.ui.AssortmentNavigator as UiAssortmentNavigator
import com.ralnenix.ogkit.assortment.ui.AssortmentRoute
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.UrlMappingFeatureConfig
import com.ralnenix.ogkit.base.util.absoluteUri
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationController
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationViewModel
import com.ralnenix.ogkit.bottomNavigation.navigation.TabInvalidatorImpl
import com.ralnenix.ogkit.customer.CustomerRepository
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.push.data.PushOptInRepository

import de.fenmenia.nga.base.airship.InAppAutomationStateProvider
import de.fenmenia.nga.base.tracking.FenmeniaTrackingConsent
import de.fenmenia.nga.customer.FenmeniaCustomerRepository
import de.fenmenia.nga.mybonprix.MyFenmeniaRoute
import de.fenmenia.nga.push.FenmeniaPushNavigator

import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import timber.log.Timber

class FenmeniaBottomNavigationViewModel(
    private val savedStateHandle: SavedStateHandle,
    bottomNavigationController: BottomNavigationController,
    private val navigator: Navigator,
    private val assortmentNavigator: AssortmentNavigator,
    customerRepository: CustomerRepository,
    consent: FenmeniaTrackingConsent,
    private val tabInvalidator: TabInvalidatorImpl,
    private val baseUrl: StateFlow<BaseUrlFeatureConfiguration>,
    urlMappingFlowState: Flow<UrlMappingFeatureConfig>,
    private val pushNavigator: FenmeniaPushNavigator,
    private val inAppAutomationStateProvider: InAppAutomationStateProvider,
    private val pushOptInRepository: PushOptInRepository,
) :
    BottomNavigationViewModel(
        bottomNavigationController = bottomNavigationController,
        handle = savedStateHandle
    ) {

    companion object

    /**
     * Set to true when the opt-in screen is opened. The next emission of the automation flow then
     * only resets it and is skipped, so the change caused by the opt-in screen itself does not
     * open it again.
     */
    var pushOptInIsDisplayed = false
        private set

    /**
     * Started eagerly with a default value so that getStartDestination can read .value
     * synchronously. Until the source emits, the wishlist and basket paths come from a default
     * UrlMappingFeatureConfig().
     */
    private val urlMappingStateFlow: StateFlow<UrlMappingFeatureConfig> =
        urlMappingFlowState.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = UrlMappingFeatureConfig()
        )

    init {
        viewModelScope.launch {
            // withContext returns only after its child launches finish. Because these collectors
            // run indefinitely, the block lives until viewModelScope is cancelled.
            withContext(Dispatchers.Default) {
                // Refresh the cart tab whenever its badge count changes
                val badgesCollection = launch {
                    (customerRepository as FenmeniaCustomerRepository).badges
                        .map { it.cartItemCount }
                        .distinctUntilChanged()
                        .collect {
                            // distinctUntilChanged lets the first count through, so the tab is
                            // invalidated once at start and then once per changed count.
                            tabInvalidator.invalidateTab("cart")
                        }
                }
                // Refresh the wishlist tab whenever its badge count changes
                val wishlistCollection = launch {
                    (customerRepository as FenmeniaCustomerRepository).badges
                        .map { it.wishlistItemCount }
                        .distinctUntilChanged()
                        .collect {
                            tabInvalidator.invalidateTab("wishlist")
                        }
                }
                // canShow is the inverse of isDisplaying, passed only on changes. Example: false
                // opens the opt-in and sets the flag. A later true clears the flag without acting.
                // A further false opens the opt-in again.
                val pushOptInCollection = launch {
                    inAppAutomationStateProvider.isDisplaying
                        .map { isDisplaying -> !isDisplaying }
                        .distinctUntilChanged()
                        .collect { canShow ->
                            if (pushOptInIsDisplayed) {
                                pushOptInIsDisplayed = false
                                return@collect
                            }

                            if (canShow) {
                                // Suppression is recorded before the flag is set and the screen is
                                // opened.
                                pushOptInRepository.suppressPushOptIn()
                                pushOptInIsDisplayed = true
                                pushNavigator.openPushOptIn(optInScreenId = null)
                            }
                        }
                }
                // A changed tracking consent affects both badge tabs
                consent.trackingEnabledStateFlow.collect {
                    // Every consent emission, including the first, invalidates both badge tabs.
                    tabInvalidator.invalidateTab("cart")
                    tabInvalidator.invalidateTab("wishlist")
                }
            }
        }
    }


    override fun getStartDestination(route: String): Navigation.JetpackNavigation {
        val navigation = when (route) {
            "shop" -> getJetpackNavigationOrError { navigator.getWebNavigation(HomePath.web(baseUrl)) }
            "assortment" -> {
                // The cast requires the injected navigator to be the UI implementation, otherwise
                // a ClassCastException is thrown.
                val assortmentNavigator = assortmentNavigator as UiAssortmentNavigator
                val config: AssortmentFeatureConfiguration = assortmentNavigator.config.value
                val navigationEntry: NavigationEntry? =
                    if (config.resumeToLatestRootCategory)
                        // Blocks the calling thread until the latest entry is loaded, and only
                        // when resumeToLatestRootCategory is set.
                        runBlocking { assortmentNavigator.getLatestAssortmentEntity() }
                    else null
                Navigation.JetpackNavigation(
                    url = "app://assortment${if (navigationEntry == null) "" else "/${navigationEntry.title}"}",
                    route = AssortmentRoute(navigationEntry?.title),
                )
            }

            // the URL mapping holds paths below the web base, which the URL handlers get as absolute URLs (as
            // NavigatorImpl's path form resolves them)
            "wishlist" -> getJetpackNavigationOrError { navigator.getWebNavigation(absoluteUri(baseUrl.value.web, urlMappingStateFlow.value.wishList).toString()) }
            "profile" -> Navigation.JetpackNavigation(
                url = "fenmenia://mybonprix",
                route = MyFenmeniaRoute,
            )
            "cart" -> getJetpackNavigationOrError { navigator.getWebNavigation(absoluteUri(baseUrl.value.web, urlMappingStateFlow.value.basket).toString()) }
            else -> {
                // Unknown routes are logged as errors rather than thrown, and they fall back to
                // the shop home page.
                Timber.e(IllegalStateException("StartDestination for menu entry $route is not available"))
                getJetpackNavigationOrError { navigator.getWebNavigation(HomePath.web(baseUrl)) }
            }
        }
        return navigation
    }

	/**
	 * Returns a JetpackNavigation from [getNavigation]
	 * or throws an error.
	 *
	 * This method will try to get a navigation for a given time.
	 * Uses [getNavigation] to retrieve the JetpackNavigation.
	 */
	fun getJetpackNavigationOrError(getNavigation: () -> Navigation?): Navigation.JetpackNavigation {
		// The result of the first call outside the try is kept. An exception from that call
		// propagates unchanged.
		var navigation: Navigation? = null
		// The caller's thread is blocked for the whole wait, at most about 500 ms plus the time
		// taken by the getNavigation calls.
		runBlocking {
			navigation = getNavigation()
			try {
				// With a 20 ms delay per round, there are roughly 25 retries before the timeout.
				withTimeout(500.milliseconds) {
					while (navigation !is Navigation.JetpackNavigation) {
						Timber.i(
                            "${baseUrl.value}Could not get valid navigation for base url: "
						)
						delay(20L)
						navigation = getNavigation()
					}
				}
			} catch (e: Exception) {
				// Catches the TimeoutCancellationException from withTimeout and any exception from
				// getNavigation inside the loop. The message names the last navigation obtained.
				throw IllegalStateException(
					"$navigation is not a valid jetpack navigation for base url ${baseUrl.value}"
				)
			}
		}
		// This cast succeeds because the code reaches it only after the loop has exited with a
		// JetpackNavigation.
		return navigation as Navigation.JetpackNavigation
	}
}
