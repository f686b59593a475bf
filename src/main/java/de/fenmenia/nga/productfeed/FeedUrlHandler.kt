/*
 * Maps feed URLs to a Jetpack navigation with a FeedRoute carrying the numeric category query
 * parameter. It returns null when the feature is disabled or the URL does not match.
 */
package de.fenmenia.nga.productfeed

import android.net.Uri
import com.ralnenix.ogkit.base.configuration.UrlMatcher
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler
import com.ralnenix.ogkit.navigation.getSafeQueryParameter
import de.fenmenia.nga.productfeed.data.FeedFeatureConfig
import kotlinx.coroutines.flow.StateFlow

class FeedUrlHandler(val feedFeatureConfig: StateFlow<FeedFeatureConfig>) :
    UrlHandler {
    override fun handleUrl(
        parameter: Map<String, String>,
        url: String,
        extra: String?,
    ): Navigation? {
        // The config is read on every call, so a change to isEnabled applies to the next URL
        // without re-registering the handler.
        val isEnabled = feedFeatureConfig.value.isEnabled
        if (!isEnabled) return null
        val urlMatcher = UrlMatcher("feed")

        if (urlMatcher.matchesUrl(Uri.parse(url))) {
            // For example, category=12 gives FeedRoute(category = 12).
            val categoryId = Uri.parse(url).getSafeQueryParameter("category")
            // A non-numeric category opens the feed without a category
            return Navigation.JetpackNavigation(url = url, route = FeedRoute(category = categoryId?.toIntOrNull()))
        }

        return null
    }
}
