/*
 * Turns URLs into Navigation values by asking the URL handlers in priority order, and publishes
 * navigations as events on a shared flow. The path overload resolves a path against the current
 * web base URL and hands it to the override. The override takes the first handler result and may
 * wrap a Jetpack navigation in a ResetDestination. navigate wraps a navigation in an Event and
 * emits it.
 */
package com.ralnenix.ogkit.navigation

import com.ralnenix.ogkit.base.Event
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.util.absoluteUri
import com.ralnenix.ogkit.bottomNavigation.BottomNavigationFeatureConfig
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationController
import com.ralnenix.ogkit.bottomNavigation.navigation.TabInfoProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

internal class NavigatorImpl(
    private val baseUrlConfig: StateFlow<BaseUrlFeatureConfiguration>,
    val bottomNavController: BottomNavigationController,
    private val tabInfoProvider: TabInfoProvider,
    val bottomNavigationConfig: StateFlow<BottomNavigationFeatureConfig>,
    urlHandlers: List<UrlHandler>,
) : Navigator {

    /**
     * Sorted once at construction; when several handlers match a URL, this order decides which one
     * wins.
     */
    val orderedUrlHandlers =
        urlHandlers.sortedWith(modulePriorityComparator)

    /**
     * Up to five recent events are replayed to each new subscriber, so navigations emitted before
     * the screen starts collecting still arrive.
     */
    val _navigationEvents: MutableSharedFlow<Event<Navigation>> = MutableSharedFlow(
        replay = 5
    )

    // Resolves the path against the web base URL before matching it.
    fun getWebNavigation(
        path: String,
        referrerUrl: String? = null,
        openFallbackOnError: Boolean = false,
        launchInBrowserOnError: Boolean = false,
        queryParams: Map<String, String> = emptyMap()
    ): Navigation? {
        val baseUrl = BaseUrlFeatureConfiguration.get(baseUrlConfig).web
        val url = absoluteUri(baseUrl, path).toString()
        return getWebNavigation(
            url = url,
            referrerUrl = referrerUrl,
            openFallbackOnError = openFallbackOnError,
            launchInBrowserOnError = launchInBrowserOnError,
            queryParams = queryParams
        )
    }

    fun navigate(navigation: Navigation) {
        val event = Event(navigation)
        // tryEmit does not suspend, so navigate can be called from code outside coroutines.
        _navigationEvents.tryEmit(event)
    }

    override fun getWebNavigation(
        url: String,
        referrerUrl: String?,
        includeWebHubParams: Boolean,
        openFallbackOnError: Boolean,
        launchInBrowserOnError: Boolean,
        queryParams: Map<String, String>
    ): Navigation? {
        // Stops at the first handler that returns non-null; later handlers are not asked.
        val navigation = orderedUrlHandlers.firstNotNullOfOrNull {
            it.mapToWebNavigation(url, referrerUrl, queryParams, launchInBrowserOnError)
        }

        if (navigation != null) {
            // Only Jetpack navigations are wrapped; any other type is returned as is.
            return if (openFallbackOnError &&
                navigation is Navigation.JetpackNavigation
            ) {
                Navigation.ResetDestination(navigation)
            } else {
                navigation
            }
        } else {
            Timber.e("No UrlHandler found for url: $url")

            return null
        }
    }

}
