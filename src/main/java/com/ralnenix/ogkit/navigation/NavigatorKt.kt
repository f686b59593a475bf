@file:JvmName("NavigatorKt")

package com.ralnenix.ogkit.navigation

import androidx.core.os.bundleOf

/**
 * Resolves [url] to a [Navigation] and emits it as a navigation event.
 * Nothing is emitted when no [UrlHandler] matches.
 *
 * @param url The URL to be opened, resolved against the web base URL
 * @param referrer Any URL that took the user to this URL
 * @param openFallbackOnError When set, a [Navigation.JetpackNavigation] is wrapped into a
 * [Navigation.ResetDestination]
 * @param launchInBrowserOnError Passed on to the matching [UrlHandler]s
 * @param queryParams Passed on to the matching [UrlHandler]s
 * @param clearTop Pops the current destination before a [Navigation.JetpackNavigation] is opened
 * @param arguments Handed to a [Navigation.JetpackNavigation] as its destination arguments
 */
public fun Navigator.navigate(
    url: String,
    referrer: String? = null,
    openFallbackOnError: Boolean = false,
    launchInBrowserOnError: Boolean = false,
    queryParams: Map<String, String> = emptyMap(),
    clearTop: Boolean = false,
    arguments: Map<String, Any?> = emptyMap()
) {
    // Only NavigatorImpl is supported. Any other Navigator implementation fails this cast with a
    // ClassCastException.
    val navigation = (this as NavigatorImpl).getWebNavigation(
        path = url,
        referrerUrl = referrer,
        openFallbackOnError = openFallbackOnError,
        launchInBrowserOnError = launchInBrowserOnError,
        queryParams = queryParams
    )
    // An unmatched URL emits nothing here, and the only trace is the error log.
    if (navigation != null) {
        val withOptions = if (navigation is Navigation.JetpackNavigation && (clearTop || arguments.isNotEmpty())) {
            navigation.copy(
                arguments = if (arguments.isEmpty()) navigation.arguments else bundleOf(*arguments.toList().toTypedArray()),
                popPredecessor = navigation.popPredecessor || clearTop,
            )
        } else {
            navigation
        }
        (this as NavigatorImpl).navigate(withOptions)
    }
}

/**
 * Emits a [Navigation.JetpackNavigation] built from the given [url] and [route].
 */
public fun Navigator.navigate(
    url: String,
    route: Navigation.JetpackNavigation.Route,
) {
    // Skips UrlHandler matching and base URL resolution, so url is used exactly as given.
    val navigation = Navigation.JetpackNavigation(
        url = url,
        route = route,
    )
    (this as NavigatorImpl).navigate(navigation)
}

/**
 * Emits [navigation] as a navigation event.
 */
public fun Navigator.navigate(navigation: Navigation) {
    (this as NavigatorImpl).navigate(navigation)
}
