/*
 * Decides whether an incoming URL opens the wishlist screen. Both configs are read from their
 * StateFlows on every call, so current values apply. If the feature is enabled and the URL matches
 * the configured wishlist mapping, it returns a Jetpack navigation to a WishlistRoute; otherwise
 * it returns null.
 */
package de.fenmenia.nga.wishlist

import android.net.Uri
import com.ralnenix.ogkit.base.configuration.UrlMatcher
import com.ralnenix.ogkit.base.toHttpsUri
import com.ralnenix.ogkit.base.configuration.features.UrlMappingFeatureConfig
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler
import kotlinx.coroutines.flow.StateFlow

class WishlistUrlHandler(
    val urlMappingFeatureConfig: StateFlow<UrlMappingFeatureConfig>,
    val wishlistFeatureConfig: StateFlow<WishlistFeatureConfig>
) : UrlHandler {

    override fun handleUrl(
        parameter: Map<String, String>,
        url: String,
        referrer: String?,
    ): Navigation? {
        val urlMappingFeatureConfig = urlMappingFeatureConfig.value
        // The navigation keeps the raw url, while the route stores its toHttpsUri form.
        return when {
            // The && short-circuits, so the URL is parsed and matched only while the feature is
            // enabled.
            wishlistFeatureConfig.value.isEnabled && UrlMatcher(
                urlString = urlMappingFeatureConfig.wishList
            ).matchesUrl(Uri.parse(url)) -> Navigation.JetpackNavigation(
                url = url,
                route = WishlistRoute(
                    url = url.toHttpsUri().toString(),
                    referrer = referrer
                )
            )

            else -> null
        }
    }
}
