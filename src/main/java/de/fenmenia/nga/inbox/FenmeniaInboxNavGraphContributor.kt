/*
 * Adds the inbox overview and single-message destinations to a navigation graph, each keyed by its
 * serializable route type.
 */
package de.fenmenia.nga.inbox

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.ralnenix.ogkit.navigation.NavGraphContributor
import de.fenmenia.nga.inbox.ui.InboxMessageScreen
import de.fenmenia.nga.inbox.ui.InboxOverviewScreen

class FenmeniaInboxNavGraphContributor : NavGraphContributor {
    override fun createNavGraphEntries(builder: NavGraphBuilder) {
        builder.composable<InboxOverviewRoute> {
            // toRoute rebuilds the route from the entry's arguments, so deepLink stays null when
            // none was passed.
            InboxOverviewScreen(it.toRoute())
        }
        builder.composable<InboxMessageRoute> {
            InboxMessageScreen(it.toRoute())
        }
    }
}
