/*
 * Maps a URL to a Jetpack navigation holding a default ForYouRoute and the original url. Each call
 * reads the current config value, and it returns null when the feature is disabled or the URL does
 * not match.
 */
package de.fenmenia.nga.foryou

import com.ralnenix.ogkit.base.configuration.UrlMatcher
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler

import de.fenmenia.nga.foryou.data.ForYouFeatureConfig

import kotlinx.coroutines.flow.StateFlow

import com.ralnenix.ogkit.base.toHttpsUri

/** URL handler for deep links that open the ForYou screen */
class ForYouUrlHandler(
    val forYouFeatureConfig: StateFlow<ForYouFeatureConfig>,
) : UrlHandler {

    override fun handleUrl(parameter: Map<String, String>, url: String, pageType: String?): Navigation? {
        val config = forYouFeatureConfig.value
        // a disabled feature never handles the url
        if (!config.isEnabled) {
            return null
        }

        // The pattern accepts forYouAppLink followed by an optional slash and query, such as link/
        // or link?a=1, and it is checked against the url after toHttpsUri.
        if (!UrlMatcher("${config.forYouAppLink}\\/?(\\?.*)?").matchesUrl(url.toHttpsUri())) {
            return null
        }

        val route = ForYouRoute()
        return Navigation.JetpackNavigation(url = url, route = route)
    }
}
