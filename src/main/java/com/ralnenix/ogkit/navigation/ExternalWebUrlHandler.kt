/*
 * Claims any URL matched by the in-app browser list or the external browser list, and returns an
 * ExternalNavigation with the app scheme stripped. The result asks for a custom tab only when the
 * external list doesn't match and the URL's host isn't tied to a tenant.
 */
package com.ralnenix.ogkit.navigation

import android.net.Uri
import com.ralnenix.ogkit.base.tenant.TenantHostAssociationProvider
import kotlinx.coroutines.flow.StateFlow

internal class ExternalWebUrlHandler(
    private val tenantHostAssociationProvider: TenantHostAssociationProvider,
    private val inAppBrowserFeatureConfigFlow: StateFlow<InAppBrowserFeatureConfiguration>,
    private val externalBrowserFeatureConfigFlow: StateFlow<ExternalBrowserFeatureConfiguration>
) : UrlHandler {
    override val priority: Int = 100

    override fun handleUrl(parameter: Map<String, String>, url: String, extra: String?): Navigation? {
        val isSupportedByInAppBrowser = inAppBrowserFeatureConfigFlow.value.supportedUrls.anyMatch(url)
        val isSupportedByExternalWebBrowser = externalBrowserFeatureConfigFlow.value.supportedUrls.anyMatch(url)

        if (isSupportedByInAppBrowser || isSupportedByExternalWebBrowser) {
            // Web URLs whose host belongs to a known tenant are not opened in a custom tab
            val isUrlFromConfiguredBrand = isSupportedByExternalWebBrowser || Uri.parse(url).let { uri ->
                when (uri.normalizeScheme().scheme) {
                    "http", "https", "app" -> tenantHostAssociationProvider.findTenantMatchingHost(uri.port, uri.host.orEmpty()) != null
                    else -> false
                }
            }
            val uri = url.stripAppSchemeFromUrl()
            // For example, an https URL that only the in-app list matches, whose host maps to a
            // tenant, gets openInCustomTab false.
            return ExternalNavigation(uri, !isUrlFromConfiguredBrand, false)
        }

        // Unmatched URLs return null so other handlers can try them.
        return null
    }
}
