package com.ralnenix.ogkit.checkout

import android.net.Uri
import com.ralnenix.ogkit.base.Event
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.tenant.TenantHostAssociationProvider
import com.ralnenix.ogkit.base.toHttpsUri
import com.ralnenix.ogkit.web.isEquivalentTo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

internal class CheckoutNavigator(
    private val tenantHostAssociationProvider: TenantHostAssociationProvider,
    private val checkoutFeatureConfig: StateFlow<CheckoutFeatureConfig>,
    private val baseUrl: StateFlow<BaseUrlFeatureConfiguration>
) {

    private val _navigationEvents = MutableSharedFlow<Event<CheckoutNavigation>>(replay = 1)
    val navigationEvents: SharedFlow<Event<CheckoutNavigation>> = _navigationEvents

    /**
     * Starts a new checkout: the events of an earlier one are not handed to its view model.
     */
    fun startCheckout() = _navigationEvents.resetReplayCache()

    /**
     * Sends the navigation of [navigationUrl] to the checkout activity; a page on a success URL marks the checkout
     * successful first, so the page itself stays the last event a new collector gets.
     */
    suspend fun navigate(navigationUrl: Uri, fallbackUrl: Uri?) {
        val navigation = getNavigation(navigationUrl, fallbackUrl)
        if (navigation is CheckoutNavigation.WebView && navigation.isSuccessUrl) {
            _navigationEvents.emit(Event(CheckoutNavigation.Success))
        }
        _navigationEvents.emit(Event(navigation))
    }

    /**
     * Calculates a navigation type for the given urls
     * @param navigationUrl Url intended for navigation
     * @param fallbackUrl optional origin url
     */
    fun getNavigation(navigationUrl: Uri, fallbackUrl: Uri?): CheckoutNavigation {
        val checkout = checkoutFeatureConfig.value

        // A navigation URL equal to the configured base URL, compared without scheme so http and
        // https match, counts as an app URL and closes checkout.
        val isAppUrl = withoutScheme(Uri.parse(baseUrl.value.web)).isEquivalentTo(withoutScheme(navigationUrl))
        val isWebViewUrl = checkout.showExternalUrlsInWebView ||
                when (checkout.webViewUrls?.any { it.matchesUrl(navigationUrl) }) {
                    true -> true
                    else -> false
                }
        val isCustomUrl = when(checkout.customTabUrls?.any { it.matchesUrl(navigationUrl) }) {
            true -> true
            else -> false
        }
        val isExitUrl = when(checkout.exitUrls?.any { it.matchesUrl(navigationUrl) }) {
            true -> true
            else -> false
        }
        // Branch order decides precedence: exit URLs, then app URLs, then foreign hosts to a
        // custom tab, then leaving a success page, else the web view.
        return when {
            isExitUrl -> CheckoutNavigation.Close(navigationUrl.toString().toHttpsUri(), fallbackUrl, isAppUrl)
            isAppUrl -> CheckoutNavigation.Close(navigationUrl.toString().toHttpsUri(), fallbackUrl, isAppUrl)
            (isCustomUrl || !isWebViewUrl) && !tenantHostAssociationProvider.hostMatchesCurrentConfiguration(navigationUrl.port, navigationUrl.host.orEmpty()) -> CheckoutNavigation.CustomTab(navigationUrl, fallbackUrl)
            // Moving from a success page to a URL that is not a success URL closes checkout
            // instead of continuing in the web view.
            fallbackUrl != null
                    && checkout.successUrls?.any { it.matchesUrl(fallbackUrl) } == true
                    && !checkout.successUrls.any { it.matchesUrl(navigationUrl) }
                -> CheckoutNavigation.Close(navigationUrl.toString().toHttpsUri(), fallbackUrl, isAppUrl)
            else -> {
                // The web view is told whether this URL counts as checkout success.
                val checkoutSuccess = checkout.successUrls?.any { it.matchesUrl(navigationUrl) } == true
                CheckoutNavigation.WebView(navigationUrl.toString().toHttpsUri(), fallbackUrl, checkoutSuccess)
            }
        }
    }

}

/**
 * [uri] without its scheme, so http and https forms of a URL compare equal.
 */
private fun withoutScheme(uri: Uri): Uri = uri.buildUpon().scheme(null).build()
