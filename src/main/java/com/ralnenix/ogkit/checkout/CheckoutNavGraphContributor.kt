/*
 * Registers the checkout activity as a destination in the navigation graph.
 */
package com.ralnenix.ogkit.checkout

import androidx.navigation.NavGraphBuilder
import androidx.navigation.activity

import com.ralnenix.ogkit.checkout.web.CheckoutWebArgs
import com.ralnenix.ogkit.navigation.NavGraphContributor

class CheckoutNavGraphContributor : NavGraphContributor {
    override fun createNavGraphEntries(builder: NavGraphBuilder) {
        // The route is the CheckoutWebArgs type, so navigating with those args starts
        // CheckoutActivity.
        builder.activity<CheckoutWebArgs> {
            activityClass = CheckoutActivity::class
        }
    }
}
