package de.fenmenia.nga.inbox

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.ralnenix.ogkit.navigation.NavGraphContributor

class FenmeniaInboxNavGraphContributor : NavGraphContributor {
    override fun createNavGraphEntries(builder: NavGraphBuilder) {
        // Typed destinations: the serializable properties of each route class become the
        // destination's arguments.
        builder.composable<InboxOverviewRoute> {
            InboxRootScreen()
        }
        builder.composable<InboxMessageRoute> {
            InboxItemBottomSheetContent()
        }
    }
}
