package de.fenmenia.nga.brame

import com.ralnenix.ogkit.base.configuration.UrlMatcher
import com.ralnenix.ogkit.base.toHttpsUri
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler
import kotlinx.coroutines.flow.StateFlow

class BrameUrlHandler(val brameFeatureConfig: StateFlow<BrameFeatureConfig>) : UrlHandler {
    override fun handleUrl(
        parameter: Map<String, String>,
        url: String,
        origin: String?,
    ): Navigation? {
        // Config is read on each call, so turning the feature off takes effect without recreating
        // the handler.
        if (!brameFeatureConfig.value.isEnabled) return null

        val httpsUrl = url.toHttpsUri()
        // The applink followed by a path segment and an optional query string
        if (!UrlMatcher(brameFeatureConfig.value.applink + "\\/.+\\/?(\\?.*)?").matchesUrl(httpsUrl)) return null

        // Navigates with the original url, not the https form used only for matching; the route takes the app link's
        // parameter "<path>/<brameId>" after the applink, which BrameViewModel parses.
        return Navigation.JetpackNavigation(
            url = url,
            route = BrameRoute(httpsUrl.path.orEmpty().substringAfter(brameFeatureConfig.value.applink + "/").trimEnd('/')),
        )
    }
}
