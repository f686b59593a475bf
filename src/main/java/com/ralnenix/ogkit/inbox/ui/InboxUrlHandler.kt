/*
 * Maps inbox URLs to navigation. It returns null for unsupported URLs or when the inbox is
 * disabled. Message URLs go to a message screen, and everything else goes to the overview.
 */
package com.ralnenix.ogkit.inbox.ui

import android.net.Uri

import com.ralnenix.ogkit.inbox.InboxFeatureConfig
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler
import com.ralnenix.ogkit.navigation.getSafeQueryParameter
import com.ralnenix.ogkit.web.noneMatch

import kotlinx.coroutines.flow.StateFlow

class InboxUrlHandler(
    private val config: StateFlow<InboxFeatureConfig>,
    urls: InboxUrls,
    private val inboxNavigator: () -> InboxNavigator
) : UrlHandler {
    override fun handleUrl(parameter: Map<String, String>, url: String, data: String?): Navigation? {
        if (url.noneMatch(config.value.supportedUrls) || !config.value.isEnabled) {
            return null
        }

        if (InboxUrls.isMessageUrl(url)) {
            val id = (if (InboxUrls.isMessageUrl(url)) {
                Uri.parse(url).getSafeQueryParameter("id") ?: url.substringBefore('?').substringBefore('#')
                    .removePrefix("app://inbox/message").trim('/').ifBlank { null }
            } else null) ?: return inboxNavigator().getOverviewNavigation(url)
            return inboxNavigator().getMessageNavigation(id, url)
        }
        return inboxNavigator().getOverviewNavigation(url)
    }
}
