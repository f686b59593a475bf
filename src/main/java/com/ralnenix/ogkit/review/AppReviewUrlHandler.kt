/*
 * Turns configured URLs into a navigation that opens the in-app review.
 */
package com.ralnenix.ogkit.review

import com.ralnenix.ogkit.navigation.ActionNavigation
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler
import com.ralnenix.ogkit.navigation.anyMatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

public class AppReviewUrlHandler(
    private val appReview: PlayStoreInAppReview,
    private val config: StateFlow<ReviewFeatureConfiguration>,
    private val coroutineScope: CoroutineScope,
) : UrlHandler {
    override fun handleUrl(parameter: Map<String, String>, url: String, action: String?): Navigation? {
        // Reads one snapshot of the config, so both checks see the same values.
        val config = config.value
        // Returns null when the URL matches none of supportedUrls or the feature is disabled.
        if (!config.supportedUrls.anyMatch(url)) return null
        if (config.isEnabled.not()) return null
        appReview.prefetchReviewInfo()
        // The launch runs in a coroutine only when the navigation's action is performed, while the
        // prefetch above has already started.
        return ActionNavigation({ coroutineScope.launch { appReview.launchAppReview() } }, url)
    }
}
