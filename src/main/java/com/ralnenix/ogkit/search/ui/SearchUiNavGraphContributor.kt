package com.ralnenix.ogkit.search.ui

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.dialog
import com.ralnenix.ogkit.navigation.NavGraphContributor

/**
 * Adds the native search dialog, reached through SearchRoute, to the app's navigation graph.
 */
class SearchUiNavGraphContributor : NavGraphContributor {

    override fun createNavGraphEntries(graphBuilder: NavGraphBuilder) {
        // Registers SearchRoute as a dialog destination with default dialog properties and an
        // empty type map, rendering the search content.
        graphBuilder.dialog<SearchRoute>(dialogProperties = DialogProperties()) {
            // Closing the search goes back through the dialog's own back handling, which dismisses
            // the dialog destination.
            val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
            // Without a back dispatcher owner in composition, onDismiss does nothing.
            SearchDialogContent(onDismiss = { backDispatcher?.onBackPressed() })
        }
    }
}
