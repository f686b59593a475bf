/*
 * Registers the inbox's two composable destinations, keyed by the overview and message route
 * types, each drawn by its matching content lambda.
 */
package com.ralnenix.ogkit.inbox.ui

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.ralnenix.ogkit.navigation.NavGraphContributor

internal class InboxNavGraphContributor : NavGraphContributor {

    override fun NavGraphBuilder.createNavGraphEntries() {
        composable(route = InboxOverviewRoute::class, content = overviewLambda)

        composable(route = InboxMessageRoute::class, content = messageLambda)
    }
}
