/*
 * Claims a URL for the video feed screen only when the feature is enabled and the URL matches the
 * configured deeplink.
 */
package de.fenmenia.nga.videofeed

import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.toHttpsUri
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler

import com.ralnenix.ogkit.web.isEquivalentTo
import kotlinx.coroutines.flow.StateFlow

class VideoFeedUrlHandler(
    val videoFeedFeatureConfig: StateFlow<VideoFeedFeatureConfig>,
    val baseUrl: StateFlow<BaseUrlFeatureConfiguration>
) : UrlHandler {
    /**
     * Both state flows are read on each call, so config changes take effect without rebuilding the
     * handler. Both URLs pass through toHttpsUri before they are compared, and returning null
     * leaves the URL unclaimed.
     */
    override fun handleUrl(
        parameter: Map<String, String>,
        url: String,
        extra: String?
    ): Navigation? {
        // Only the configured deeplink path below the web base URL opens the video feed
        return if (videoFeedFeatureConfig.value.isEnabled
            && (baseUrl.value.web + videoFeedFeatureConfig.value.deeplinkPath).toHttpsUri()
                .isEquivalentTo(url.toHttpsUri())
        ) Navigation.JetpackNavigation(
            url = url,
            route = VideofeedRoute
        ) else null
    }
}
