package com.ralnenix.ogkit.navigation

/**
 * Creates [Navigation]s from URLs by matching them against the installed [UrlHandler]s.
 *
 * @see NavigatorImpl
 * @see NavigatorImpl.getWebNavigation
 */
public interface Navigator {

    /**
     * Returns the [Navigation] of the first [UrlHandler] that handles [url], or null when none does.
     *
     * @param openFallbackOnError When set, a [Navigation.JetpackNavigation] is wrapped into a
     * [Navigation.ResetDestination]
     */
    public fun getWebNavigation(
        url: String,
        referrerUrl: String? = null,
        includeWebHubParams: Boolean = false,
        openFallbackOnError: Boolean = false,
        launchInBrowserOnError: Boolean = false,
        queryParams: Map<String, String> = emptyMap(),
    ): Navigation?

    public companion object {}
}
