/*
 * Builds inbox navigations from the configured overview and message URLs, pairing each URL with a
 * typed route that carries the deep link.
 */
package com.ralnenix.ogkit.inbox.ui

import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.Navigator

public class InboxNavigatorImpl(
    navigator: Navigator,
    private val inboxUrls: InboxUrls,
) : InboxNavigator(navigator) {

    override fun getOverviewNavigation(deepLink: String?): Navigation.JetpackNavigation = Navigation.JetpackNavigation(
        url = inboxUrls.overviewUrl,
        route = InboxOverviewRoute(
            deepLink = deepLink
        ),
    )

    /**
     * Appends the id as a query parameter, so id 42 gives messageUrl?id=42. Without an explicit
     * deep link, a pending one for this message is used and cleared.
     */
    override fun getMessageNavigation(messageId: String, deepLink: String?): Navigation.JetpackNavigation = Navigation.JetpackNavigation(
        url = "${inboxUrls.messageUrl}?id=$messageId",
        route = InboxMessageRoute(
            messageId = messageId,
            deepLink = deepLink ?: getDeepLinkFallbackRoute(messageId)
        ),
    )
}
