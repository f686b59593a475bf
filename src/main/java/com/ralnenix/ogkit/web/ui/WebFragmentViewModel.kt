/*
 * Decides for each web page load whether the web view keeps it or the app navigates to a new
 * screen, on top of the base web view model that gets the url and referer. Feature config supplies
 * the url matchers for swipe-to-refresh, back-stack popping, and bottom-tab routing. Link
 * decisions go through the shared navigator, which must be a NavigatorImpl once a link reaches the
 * in-place check. Subclasses can hook into back-stack events and supply app bar actions.
 */
package com.ralnenix.ogkit.web.ui

import android.net.Uri
import android.webkit.WebResourceRequest
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import com.ralnenix.ogkit.navigation.NavigatorImpl
import com.ralnenix.ogkit.navigation.TabContext
import com.ralnenix.ogkit.navigation.UrlHandler
import com.ralnenix.ogkit.ui.catalog.elements.appbar.AppBarAction
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.web.WebFragmentUrlHandler
import com.ralnenix.ogkit.web.anyMatch
import com.ralnenix.ogkit.web.webview.OGKitWebView
import com.ralnenix.ogkit.web.webview.OGKitWebViewViewModel
import com.ralnenix.ogkit.web.webview.WebViewModelDependencies
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.Serializable
import timber.log.Timber

/**
 * View model that holds the logic of the webview such as loading and redirect checks
 */
open class WebFragmentViewModel(
    args: ViewModelArgs,
    dependencies: WebViewModelDependencies
) : OGKitWebViewViewModel(args.url, args.referer, dependencies) {

    /**
     * Only url and referer reach the base class here; tabContext is carried but not read in this
     * class.
     */
    @Serializable
    data class ViewModelArgs(val url: String, val referer: String?, val tabContext: TabContext?)

    open fun onBackStackEntryFound(backStackEntry: NavBackStackEntry) {
        // can be used by subclasses
    }

    /**
     * Called once the screen's back stack entry is destroyed, e.g. when it was popped.
     */
    open fun onDestroyed() {
        // can be used by subclasses
    }

    /**
     * Emits a single empty list by default, so the app bar shows no actions unless a subclass
     * overrides this.
     */
    open val actions: StateFlow<List<AppBarAction>> = flowOf(emptyList<AppBarAction>()).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        emptyList()
    )

    /**
     * Resolves the url using the navigator and opens a new fragment.
     */
    fun navigate(
        uri: Uri,
        referer: String?,
        clearTop: Boolean
    ) {
        dependencies.navigator.navigate(
            url = uri.toString(),
            referrer = referer,
            clearTop = clearTop
        )
    }

    override fun onPageStarted(view: OGKitWebView, url: String?) {
        super.onPageStarted(view, url)
        url?.let {
            // Swipe-to-refresh is off when any disableSwipeToRefresh matcher matches the new page;
            // a null url keeps the previous setting.
            val isEnabled = !featureConfig.value.disableSwipeToRefresh.any { matcher ->
                matcher.matchesUrl(Uri.parse(url))
            }
            _isSwipeToRefreshEnabled.value = isEnabled
        }
    }

    override fun onDownloadFound(url: String, mimetype: String) {
        // The download flag and mimetype travel as navigation arguments, so the navigator decides
        // how the file is handled.
        val arguments = buildMap<String, Any?> {
            put("download", true)
            put("mimetype", mimetype)
        }
        dependencies.navigator.navigate(url = url, arguments = arguments)
    }

    override fun shouldOverrideUrlLoading(
        view: OGKitWebView,
        request: WebResourceRequest,
        forceOpenInNewFragment: Boolean
    ): Boolean {
        val currentUrl = view.url
        val url = request.url.toString()
        val shouldNavigateWithClearTop =
            url.anyMatch(featureConfig.value.popBackStackUrls)

        // popBackStackUrls win over every other rule, even for redirects, and always navigate with
        // clearTop.
        when {
            shouldNavigateWithClearTop -> {
                navigate(request.url, view.url, clearTop = true)
                return true
            }
        }

                    // Only a server redirect with no user gesture, arriving before the view has
                    // finished loading, counts as a redirect to keep in place.
                    val isValidRedirect =
            request.isRedirect && !request.hasGesture() && !view.loaded
        val isNotSamePage = currentUrl != request.url.toString()

        // A tapped link to a different url opens a new screen; the same url or a valid redirect
        // falls through unless forceOpenInNewFragment is set.
        if (!isValidRedirect && (isNotSamePage || forceOpenInNewFragment)) {
            Timber.i("Intercepted Url %s to open in new fragment", request.url)
            navigate(request.url, view.url, clearTop = false)
            return true
        } else {
            // The cast throws if the navigator is any other implementation.
            val nav = dependencies.navigator as NavigatorImpl

            // The first handler in the navigator's order that accepts the url decides who owns it.
            val resolvingUrlHandler: UrlHandler? = nav
                .orderedUrlHandlers
                .firstOrNull { it.canHandleUrl(url, emptyMap()) }

            if (resolvingUrlHandler is WebFragmentUrlHandler) {
                val tabGroup = nav.bottomNavigationConfig.value.tabRouting.firstOrNull { group ->
                    group.urls.any { it.matchesUrl(Uri.parse(url)) }
                }
                // Without a matching tab group only the "shop" tab may load the url in place
                val tabNames = tabGroup?.allowedIds ?: listOf("shop")
                // Example: with no matching tab group and the current tab "shop", the url loads in
                // place; on any other tab it is navigated with clearTop.
                val allowed = tabNames.any { tabName ->
                    tabName == nav.bottomNavController.currentTabId.value
                }

                if (allowed) {
                    return super.shouldOverrideUrlLoading(
                        view = view,
                        request = request,
                        didNavigateInApp = false
                    )
                }
            }

            Timber.i("Intercepted redirected Url %s to handle it explicitly", request.url)
            // Redirects owned by a non-web handler, or arriving on the wrong tab, replace the
            // stack instead of loading in this web view.
            navigate(request.url, view.url, clearTop = true)
            return true
        }
    }
}
