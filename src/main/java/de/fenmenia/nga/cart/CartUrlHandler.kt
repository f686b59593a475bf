/*
 * Decides whether a URL should open the cart screen. When the cart feature is enabled and the URL
 * matches the basket patterns from the URL mapping config, it returns a Jetpack navigation to
 * CartRoute; otherwise it returns null. Both configs are read from their StateFlows on every call.
 */
package de.fenmenia.nga.cart

import android.net.Uri
import com.ralnenix.ogkit.base.configuration.UrlMatcher
import com.ralnenix.ogkit.base.toHttpsUri
import com.ralnenix.ogkit.base.configuration.features.UrlMappingFeatureConfig
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler
import kotlinx.coroutines.flow.StateFlow

class CartUrlHandler(
    private val urlMappingFeatureConfig: StateFlow<UrlMappingFeatureConfig>,
    private val cartFeatureConfig: StateFlow<CartFeatureConfig>
) :
    UrlHandler {
    override fun handleUrl(parameter: Map<String, String>, url: String, referrer: String?): Navigation? {
        val urlMappingFeatureConfig = urlMappingFeatureConfig.value

        if (!cartFeatureConfig.value.isEnabled) {
            return null
        }

        // The matcher is built on every call, so it always uses the current basket patterns.
        if (UrlMatcher(urlMappingFeatureConfig.basket).matchesUrl(Uri.parse(url))) {
            return Navigation.JetpackNavigation(
                url = url,
                route = CartRoute(url = url.toHttpsUri().toString()),
            )
        }

        return null
    }
}
