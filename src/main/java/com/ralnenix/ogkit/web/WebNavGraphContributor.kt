package com.ralnenix.ogkit.web

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.ralnenix.ogkit.navigation.NavGraphContributor
import com.ralnenix.ogkit.web.ui.WebScreen

class WebNavGraphContributor : NavGraphContributor {
    override fun createNavGraphEntries(navGraphBuilder: NavGraphBuilder) {
        // Registers one destination keyed by the WebRoute class; every navigation to it shows the
        // web screen for the route's url.
        navGraphBuilder.composable<WebRoute> { entry ->
            WebScreen(entry.toRoute<WebRoute>())
        }
    }
}
