/*
 * Builds the inbox navigation targets, each pairing an app URL with a typed route for either the
 * message detail or the overview. The two notification entry points push a composite list: the
 * account area first, then the overview, then a message if one is given. A pending deep link,
 * stored as a message id and link pair, is handed only to the message it was stored for.
 */
package de.fenmenia.nga.inbox.ui

import com.ralnenix.ogkit.inbox.ui.InboxNavigator
import com.ralnenix.ogkit.inbox.ui.InboxUrls
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.NavigatorImpl

import de.fenmenia.nga.inbox.InboxMessageRoute
import de.fenmenia.nga.inbox.InboxOverviewRoute
import de.fenmenia.nga.mybonprix.MyFenmeniaRoute

class FenmeniaInboxNavigator(
    private val navigator: Navigator,
    private val inboxUrls: InboxUrls
) : InboxNavigator(navigator) {

    /**
     * An explicit deepLink wins. Otherwise a pending pair whose first equals messageId supplies
     * its second and is cleared, so it is used only once. Example: with pending ("42", link) and
     * messageId "7", the pair stays pending and the route gets null.
     */
    override fun getMessageNavigation(messageId: String, deepLink: String?): Navigation.JetpackNavigation {
        // The pending deep link is only consumed when it belongs to this message.
        val finalDeepLink = deepLink ?: pendingDeepLink?.takeIf { it.first == messageId }?.let {
            pendingDeepLink = null
            it.second
        }
        return Navigation.JetpackNavigation(
            url = "app://inbox/message?id=$messageId",
            route = InboxMessageRoute(messageId, finalDeepLink)
        )
    }

    override fun getOverviewNavigation(categorySlug: String?): Navigation.JetpackNavigation =
        Navigation.JetpackNavigation(
            url = "app://inbox/overview/",
            route = InboxOverviewRoute(categorySlug)
        )

    /**
     * Requires navigator to be a NavigatorImpl, or the cast throws ClassCastException. Passing a
     * null deepLink lets a pending link for this message apply.
     */
    override fun openMessageFromNotification(messageId: String) {
        (navigator as NavigatorImpl).navigate(
            Navigation.CompositeNavigation(
                listOf(
                    Navigation.JetpackNavigation(url = "fenmenia://mybonprix", route = MyFenmeniaRoute),
                    getOverviewNavigation(null),
                    getMessageNavigation(messageId, null)
                )
            )
        )
    }

    override fun openOverviewFromNotification() {
        (navigator as NavigatorImpl).navigate(
            Navigation.CompositeNavigation(
                listOf(
                    Navigation.JetpackNavigation(url = "fenmenia://mybonprix", route = MyFenmeniaRoute),
                    getOverviewNavigation(null)
                )
            )
        )
    }
}
