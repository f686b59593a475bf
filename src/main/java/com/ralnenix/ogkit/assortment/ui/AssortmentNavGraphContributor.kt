/*
 * Registers the two assortment destinations in a navigation graph; each composable screen receives
 * its route object decoded from the back-stack entry.
 */
package com.ralnenix.ogkit.assortment.ui

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.ralnenix.ogkit.navigation.NavGraphContributor

class AssortmentNavGraphContributor : NavGraphContributor {
    override fun createNavGraphEntries(builder: NavGraphBuilder) {
        // toRoute rebuilds the route object from the entry's arguments, so route fields must stay
        // serializable.
        builder.composable<AssortmentRoute> { AssortmentScreen(it.toRoute()) }
        builder.composable<AssortmentPageRoute> { AssortmentPageScreen(it.toRoute()) }
    }
}
