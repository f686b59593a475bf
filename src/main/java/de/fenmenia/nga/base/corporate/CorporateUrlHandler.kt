/*
 * Decides whether a URL is a corporate web page: the URL is turned into an https URI and checked
 * for the current web base URL followed by "corporate", read fresh from the StateFlow on each
 * call.
 */
package de.fenmenia.nga.base.corporate

import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.toHttpsUri
import com.ralnenix.ogkit.navigation.ExternalNavigation
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler
import kotlinx.coroutines.flow.StateFlow

public class CorporateUrlHandler(
    private val baseUrl: StateFlow<BaseUrlFeatureConfiguration>,
) : UrlHandler {
    override fun handleUrl(parameter: Map<String, String>, url: String, feature: String?): Navigation? {
        val uri = url.toHttpsUri()
        // The match is case-sensitive and looks anywhere in the URI, not only at its start.
        return if (uri.toString().contains("${baseUrl.value.web}corporate", ignoreCase = false)) {
            // Opens outside a custom tab and without popping the predecessor.
            ExternalNavigation(
                uri = uri,
                openInCustomTab = false,
                popPredecessor = false,
            )
        } else {
            // Null means this handler does not take the URL.
            null
        }
    }
}
