package com.ralnenix.ogkit.inbox.ui

import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.Navigator

public class InboxNavigatorImpl(
    navigator: Navigator,
    private val inboxUrls: InboxUrls,
) : InboxNavigator(navigator) {

    override fun getOverviewNavigation(deepLink: String?): Navigation.JetpackNavigation = Navigation.JetpackNavigation(
        deepLink = inboxUrls.overviewUrl,
        navigationRoute = InboxOverviewRoute(
            deepLinkRoute = deepLink
        ),
    )

    override fun getMessageNavigation(messageId: String, deepLink: String?): Navigation.JetpackNavigation = Navigation.JetpackNavigation(
        deepLink = "${inboxUrls.messageUrl}?id=$messageId",
        navigationRoute = InboxMessageRoute(
            messageId = messageId,
            deepLinkRoute = deepLink ?: getDeepLinkFallbackRoute(messageId)
        ),
    )
}
