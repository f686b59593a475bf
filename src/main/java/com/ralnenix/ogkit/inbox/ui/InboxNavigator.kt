/*
 * Subclasses build the overview and message navigations. This base opens them from notifications
 * without a deep link and holds one pending deep link that a message navigation can claim once.
 */
package com.ralnenix.ogkit.inbox.ui

import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.NavigatorImpl

public abstract class InboxNavigator(
    private val navigator: Navigator,
) {
    /**
     * The first value is a message id and the second its deep link; getDeepLinkFallbackRoute
     * clears it on a matching id.
     */
    public var pendingDeepLink: Pair<String, String?>? = null

    public open fun openMessageFromNotification(messageId: String) {
        val navigation = getMessageNavigation(messageId = messageId, deepLink = null)
        (navigator as NavigatorImpl).navigate(navigation)
    }

    public open fun openOverviewFromNotification() {
        val navigation = getOverviewNavigation(deepLink = null)
        (navigator as NavigatorImpl).navigate(navigation)
    }

    public abstract fun getOverviewNavigation(deepLink: String?): Navigation.JetpackNavigation

    public abstract fun getMessageNavigation(messageId: String, deepLink: String?): Navigation.JetpackNavigation

    // Returns the pending deep link if it belongs to the given message and clears it in that case.
    protected fun getDeepLinkFallbackRoute(messageId: String): String? {
        // With a pending pair of 42 and a link, asking for 42 returns the link and clears the
        // pair; asking for 7 returns null and keeps it.
        return pendingDeepLink?.takeIf { it.first == messageId }?.let {
            pendingDeepLink = null
            it.second
        }
    }

}
