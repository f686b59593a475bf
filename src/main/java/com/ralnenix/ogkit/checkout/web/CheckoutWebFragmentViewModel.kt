/*
 * Decides, for each URL the checkout web view tries to load, whether the web view keeps it or the
 * app navigates instead. Configured success URLs lead to the result screen, and other URLs lead to
 * a new copy of this web screen. Success URLs are read from configStateFlow, which holds a default
 * CheckoutFeatureConfig until configFlow emits. An intercepted redirect also sets popBackStack to
 * a fresh unhandled Event so the UI can pop the current screen. Navigation runs in coroutines on
 * viewModelScope, so it happens after shouldOverrideUrlLoading has already returned.
 */
package com.ralnenix.ogkit.checkout.web

import android.net.Uri
import android.webkit.WebResourceRequest
import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.base.Event
import com.ralnenix.ogkit.checkout.CheckoutFeatureConfig
import com.ralnenix.ogkit.checkout.CheckoutNavigation
import com.ralnenix.ogkit.checkout.CheckoutNavigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.web.ui.WebFragmentViewModel
import com.ralnenix.ogkit.web.webview.OGKitWebView
import com.ralnenix.ogkit.web.webview.OGKitWebViewViewModel
import com.ralnenix.ogkit.web.webview.WebViewModelDependencies
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

internal open class CheckoutWebFragmentViewModel(
    args: WebFragmentViewModel.ViewModelArgs,
    configFlow: Flow<CheckoutFeatureConfig>,
    dependencies: WebViewModelDependencies,
    private val checkoutNavigator: CheckoutNavigator
) : OGKitWebViewViewModel(args.url, args.referer, dependencies) {

    // The initial event starts out as already handled
    private val _popBackStack = MutableStateFlow(Event(Unit).apply { getContentOrNullIfEventHasBeenHandled() })
    val popBackStack: StateFlow<Event<Unit>> = _popBackStack

    /**
     * Eager sharing starts collecting at construction, so success checks use the real config as
     * soon as it arrives rather than waiting for a subscriber.
     */
    internal val configStateFlow: StateFlow<CheckoutFeatureConfig> = configFlow.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        CheckoutFeatureConfig(),
    )

    /**
     * Returns false when successUrls is empty.
     */
    internal fun isSuccessUri(uri: Uri): Boolean =
        configStateFlow.value.successUrls
            .any { it.matchesUrl(uri) }

    override fun onDownloadFound(url: String, mimeType: String) {
        viewModelScope.launch { navigate(Uri.parse(url), Uri.parse(mimeType)) }
    }

    override fun shouldOverrideUrlLoading(
        view: OGKitWebView,
        request: WebResourceRequest,
        navigateToNewFragment: Boolean
    ): Boolean {
        val isRedirect = request.isRedirect
        val isNavigatingToSameUrl = request.url?.toString() == view.url

        // Because && binds tighter than ||, this reads as (a redirect without a gesture before the
        // page has loaded) or (a load of the current URL). Any other load, such as a link the user
        // taps, goes to the else branch and opens a new screen.
        return if (isRedirect && !request.hasGesture() && !view.loaded || isNavigatingToSameUrl) {
            if (isSuccessUri(request.url)) {
                // If the current page is already a success URL, returning false lets the web view
                // load this success URL in place instead of opening the result screen again.
                if (isSuccessUri(Uri.parse(view.url ?: ""))) return false
            } else {
                val navigation = checkoutNavigator.getNavigation(request.url, null)
                if (navigation is CheckoutNavigation.WebView && !navigation.isSuccessUrl) {
                    // For example, a non-success redirect that the navigator maps to a web view
                    // stays in this web view, because navigateToNewFragment is false.
                    return super.shouldOverrideUrlLoading(
                        view,
                        request,
                        false
                    )
                } else {
                    Timber.i(
                        "Intercepted redirected Url %s to handle it explicitly",
                        request.url
                    )
                    // The new Event replaces the handled initial one so that observers see
                    // unhandled content, and it is set before the navigation coroutine is
                    // launched.
                    _popBackStack.value = Event(Unit)
                }
            }

            navigate(request.url, view.url?.let(Uri::parse))

            // Returning true stops the web view from loading the URL itself.
            true
        } else {
            Timber.i("Intercepted Url %s to open in new fragment", request.url)
            navigate(request.url, view.url?.let(Uri::parse))

            true
        }
    }

    private fun navigate(url: Uri, referrer: Uri?) {
        viewModelScope.launch {
            // This check is repeated inside the coroutine, so it uses the config value at the
            // moment the coroutine runs.
            if (isSuccessUri(url)) {
                dependencies.navigator.navigate(CheckoutWebFragmentDirections.actionCheckoutResultFragment(url.toString()))
            } else {
                dependencies.navigator.navigate(
                    CheckoutWebFragmentDirections.actionCheckoutWebViewFragmentSelf(
                        url.toString(),
                        referrer?.toString()
                    )
                )
            }
        }
    }
}
