/*
 * Turns incoming URLs into Jetpack navigation to the last-viewed-products route, but only when the
 * feature is enabled and the URL matches the configured pattern; any other URL yields null.
 */
package de.fenmenia.nga.lastviewedproducts

import android.net.Uri

import com.ralnenix.ogkit.base.toHttpsUri
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler

import de.fenmenia.nga.lastviewedproducts.ui.LastViewedProductsRoute

import kotlinx.coroutines.flow.StateFlow

class LastViewedProductsUrlHandler(
    val featureConfig: StateFlow<LastViewedProductsFeatureConfig>
) : UrlHandler {

    override fun handleUrl(parameter: Map<String, String>, url: String, source: String?): Navigation? {
        // The config is read once per call, so a config change applies from the next URL on.
        val config = featureConfig.value
        if(config.isEnabled && config.url.matchesUrl(Uri.parse(url))) {
            val route = LastViewedProductsRoute(url.toHttpsUri().toString(), source)
            return Navigation.JetpackNavigation(url = url, route = route)
        }

        return null

    }


}
