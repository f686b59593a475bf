package com.ralnenix.ogkit.search.ui

import android.net.Uri
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler
import com.ralnenix.ogkit.search.api.SearchFeatureConfiguration
import com.ralnenix.ogkit.search.api.SearchNavigator
import kotlinx.coroutines.flow.StateFlow

/**
 * The search feature's navigation: the shop's page for suggestions and history
 * ([SearchFeatureConfiguration.urlForSuggestAndHistory] below the web base, where the shop's search field leads) opens
 * the native search dialog instead. The results page the dialog opens ([SearchFeatureConfiguration.url]) stays a web page.
 */
class SearchNavigatorImpl(
    private val searchFeatureConfig: StateFlow<SearchFeatureConfiguration>,
    private val baseUrlConfig: StateFlow<BaseUrlFeatureConfiguration>,
) : SearchNavigator, UrlHandler {

    override fun handleUrl(parameter: Map<String, String>, url: String, referrer: String?): Navigation? {
        val config = searchFeatureConfig.value
        // Without a suggest path nothing is handled here, and the url is left to the other
        // handlers.
        val suggestPath = config.urlForSuggestAndHistory ?: return null
        val shop = Uri.parse(baseUrlConfig.value.web)
        val uri = Uri.parse(url)
        // only the shop's own page stands for the dialog; a relative url is taken below the web base
        val path = when {
            // An absolute url on another host than the web base never opens the dialog.
            uri.isAbsolute && !shop.host.equals(uri.host, ignoreCase = true) -> return null
            uri.isAbsolute -> url.substringAfter("://").substringAfter('/', "")
            else -> url.removePrefix("/")
        }
        // Both sides lose a leading slash, so "/a" and "a" match alike; a plain prefix match, and
        // never while the feature is disabled.
        return if (config.isEnabled && path.startsWith(suggestPath.removePrefix("/"))) {
            Navigation.JetpackNavigation(url = url, route = SearchRoute)
        } else {
            null
        }
    }
}
