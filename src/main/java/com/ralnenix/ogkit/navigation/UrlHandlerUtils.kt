package com.ralnenix.ogkit.navigation

import android.net.Uri
import com.ralnenix.ogkit.base.configuration.UrlMatcher

/**
 * Orders [UrlHandler]s by ascending [UrlHandler.priority]; the first handler that returns a
 * navigation wins, so handlers with a higher priority value are asked later.
 */
internal val modulePriorityComparator: Comparator<UrlHandler> = compareBy { it.priority }

/**
 * Asks this handler for a navigation to [url]; the url's own query parameters and [queryParams]
 * (which win on equal keys) are passed as the handler's parameters.
 * With [launchInBrowserOnError] a handler failure opens the url externally instead of failing.
 */
internal fun UrlHandler.mapToWebNavigation(
    url: String,
    referrerUrl: String?,
    queryParams: Map<String, String>,
    launchInBrowserOnError: Boolean,
): Navigation? {
    val uri = Uri.parse(url)
    // Opaque URIs (e.g. mailto:) have no query parameters to read.
    val urlParams = if (uri.isHierarchical) {
        // A repeated key keeps only its first value ("?a=1&a=2" gives a=1). A key without a value
        // maps to "".
        uri.queryParameterNames.associateWith { uri.getQueryParameter(it).orEmpty() }
    } else {
        emptyMap()
    }
    return try {
        // With map plus, the right map wins on equal keys.
        handleUrl(urlParams + queryParams, url, referrerUrl)
    } catch (e: Exception) {
        if (!launchInBrowserOnError) throw e
        // Any exception, not only one from parsing, opens the url outside the app when this is
        // set.
        ExternalNavigation(uri, openInCustomTab = false, popPredecessor = false)
    }
}

/** Returns the query parameter [key], or null for missing keys and URIs without a query. */
internal fun Uri.getSafeQueryParameter(key: String): String? =
    if (isHierarchical) getQueryParameter(key) else null

/** Turns an internal "app" scheme url into its https url; other urls are only parsed. */
internal fun String.stripAppSchemeFromUrl(): Uri {
    val uri = Uri.parse(this)
    return if (uri.scheme == "app") uri.buildUpon().scheme("https").build() else uri
}

/** This uri without its query. */
fun Uri.removeQueryParams(): Uri = buildUpon().clearQuery().build()

/** Whether any of these matchers matches [url]. */
internal fun List<UrlMatcher>.anyMatch(url: String): Boolean {
    // Parsed once for all matchers.
    val uri = Uri.parse(url)
    return any { it.matchesUrl(uri) }
}
