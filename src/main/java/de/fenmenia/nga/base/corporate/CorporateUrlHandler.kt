package de.fenmenia.nga.base.corporate

import com.ralnenix.ogkit.navigation.ExternalNavigation
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler
import kotlinx.coroutines.flow.StateFlow

public class CorporateUrlHandler(
    private val baseUrl: StateFlow<WebsiteBaseUrl?>,
) : UrlHandler {
    override fun handleUrl(parameter: Map<String, Any?>, url: String, feature: String?): Navigation? {
        val uri = url.toHttpsUri()
        // The match is case-sensitive and looks anywhere in the URI, not only at its start; when
        // no base URL is known yet, getWeb() decides what the prefix becomes.
        return if (uri.toString().contains("${baseUrl.getWeb()}corporate", ignoreCase = false)) {
            ExternalNavigation(
                uri = uri,
                open = false,
                embedInApp = false,
            )
        } else {
            // Returning null leaves the URL to the other handlers.
            null
        }
    }
}
