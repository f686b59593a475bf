package com.ralnenix.ogkit.web

import android.net.Uri
import com.ralnenix.ogkit.base.tenant.TenantHostAssociationProvider
import com.ralnenix.ogkit.base.toHttpsUri
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler
import kotlinx.coroutines.flow.StateFlow

class WebFragmentUrlHandler(
    val tenantHostAssociationProvider: TenantHostAssociationProvider,
    val config: StateFlow<WebFeatureConfiguration>,
) : UrlHandler {

    /**
     * Priority 200 decides where this handler sits among other UrlHandler instances.
     */
    override val priority = 200

    /**
     * Returns null when the url is neither on a tenant host nor matched by a supported-url filter,
     * leaving it to other handlers.
     */
    override fun handleUrl(parameter: Map<String, String>, url: String, originalUrl: String?): Navigation? {
        // The scheme is normalized before comparison, so "HTTPS" counts the same as "https"; a
        // missing host becomes an empty string.
        val originalUri = Uri.parse(url)

        // check if the domain is one of ours
        val weOwnDomain = originalUri.normalizeScheme().scheme in listOf("http", "https", "app") &&
            tenantHostAssociationProvider.findTenantMatchingHost(originalUri.port,
                originalUri.host ?: "") != null

        // if we don't own the domain, check if it can be matched by one of the filters
        if (!weOwnDomain && url.noneMatch(config.value.supportedUrls)) return null

        // Only the route url is forced to https; the raw url is still passed to the navigation
        // below.
        val newUrl = url.toHttpsUri().toString()
        val route = WebRoute(newUrl, originalUrl)

        // The raw url, not the https one, identifies this navigation, while the route carries the
        // https url and the referrer.
        return Navigation.JetpackNavigation(url = url, route = route)
    }
}
