package de.fenmenia.nga.base

import android.net.Uri
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.gallery.GalleryNavigator
import com.ralnenix.ogkit.gallery.GalleryRoute
import com.ralnenix.ogkit.inbox.ui.InboxNavigator
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.UrlHandler
import kotlinx.coroutines.flow.StateFlow

/**
 * Opens native features for web shop urls that stand for them: the shop's inbox pages open the
 * native inbox, the shop's image urls open the native gallery. The navigators are resolved only
 * when a url matches, since they are built after the url handlers.
 */
class FenmeniaNativeFeatureUrlHandler(
    private val baseUrlConfig: StateFlow<BaseUrlFeatureConfiguration>,
    private val navigator: () -> Navigator,
    private val inboxNavigator: () -> InboxNavigator,
    private val galleryNavigator: () -> GalleryNavigator,
) : UrlHandler {

    /**
     * Returns null for urls not handled here, so other handlers can take them.
     */
    override fun handleUrl(parameter: Map<String, String>, url: String, referrer: String?): Navigation? {
        val uri = Uri.parse(url)
        // A web base url without a host matches no url.
        val shopHost = Uri.parse(baseUrlConfig.value.web).host
        // only urls of the web shop stand for a native feature
        if (!uri.isHierarchical || shopHost == null || !shopHost.equals(uri.host, ignoreCase = true)) {
            return null
        }
        val segments = uri.pathSegments
        return when {
            segments.firstOrNull() == "inbox" -> {
                // ".../inbox/message/<id>" or ".../inbox/message?id=<id>" opens one message, anything else the overview
                val messageId = if (segments.getOrNull(1) == "message") {
                    // An "id" in parameter wins over the path: segments [inbox, message, 7] with
                    // id=9 open message 9.
                    parameter["id"] ?: segments.getOrNull(2)
                } else {
                    null
                }
                // A blank id also opens the overview.
                if (messageId.isNullOrBlank()) {
                    inboxNavigator().getOverviewNavigation(url)
                } else {
                    inboxNavigator().getMessageNavigation(messageId, url)
                }
            }

            // Only the last segment's extension counts, case-insensitively: "/a/B.JPG" opens the
            // gallery, "/a.jpg/b" does not. Inbox urls are checked first.
            IMAGE_EXTENSIONS.any { uri.lastPathSegment.orEmpty().endsWith(it, ignoreCase = true) } ->
                Navigation.JetpackNavigation(url = url, route = GalleryRoute(listOf(url)))

            else -> null
        }
    }

    private companion object {
        val IMAGE_EXTENSIONS = listOf(".jpg", ".jpeg", ".png", ".webp")
    }
}
