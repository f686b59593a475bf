/*
 * Sends incoming links to the MyFenmenia screen when the feature is enabled and the link matches
 * the configured app link, and returns null otherwise.
 */
package de.fenmenia.nga.mybonprix.ui

import com.ralnenix.ogkit.base.configuration.UrlMatcher
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler
import de.fenmenia.nga.mybonprix.MyFenmeniaRoute
import de.fenmenia.nga.mybonprix.data.MyFenmeniaFeatureConfig
import kotlinx.coroutines.flow.StateFlow
import com.ralnenix.ogkit.base.toHttpsUri

public class MyFenmeniaUrlHandler(
    public val myFenmeniaFeatureConfig: StateFlow<MyFenmeniaFeatureConfig>,
) : UrlHandler {
    override fun handleUrl(
        parameter: Map<String, String>,
        url: String,
        source: String?,
    ): Navigation? {
        // The config is read once, so the enabled check and the pattern come from the same
        // snapshot.
        val config = myFenmeniaFeatureConfig.value

        // The pattern allows one optional trailing slash and an optional query after the app link,
        // and the URL is turned into https before matching.
        return if (config.isEnabled && UrlMatcher("""${config.mybonprixAppLink}\/?(\?.*)?""")
                .matchesUrl(url.toHttpsUri())
        ) {
            Navigation.JetpackNavigation(url = url, route = MyFenmeniaRoute)
        } else {
            null
        }
    }
}
