package com.ralnenix.ogkit.navigation

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Contains all navigation related information to navigate within the app.
 */
sealed class Navigation : Parcelable {

    /**
     * Jetpack navigation is used to navigate to the predefined routes and subgraphs.
     *
     * @param arguments the arguments of the destination
     * @param route the destination
     * @param nonTabNavigation whether this navigation is separate from tab navigation
     * @param resetTargetTabBackstack whether the destination tab backstack should be reset to the root
     * @param popPredecessor whether the current destination should be popped before navigating
     */
    @Parcelize
    data class JetpackNavigation(
        val arguments: Bundle? = null,
        val url: String,
        val nonTabNavigation: Boolean = true,
        val resetTargetTabBackstack: Boolean = true,
        var popPredecessor: Boolean = false,
        val isDialog: Boolean = true,
        val route: @RawValue Route
    ) : Navigation() {
        /**
         * Marker for destinations; each module defines its own routes by implementing it.
         */
        interface Route
    }

    /** Base for navigations defined outside of this module. */
    abstract class Custom : Navigation()

    /**
     * Resets the whole navigation state, optionally followed by [navigation].
     */
    @Parcelize
    data class ResetEverything(
        val navigation: JetpackNavigation?,
    ) : Navigation()


    /**
     * Resets the navigation to [startDestination].
     */
    @Parcelize
    data class ResetDestination(
        val startDestination: JetpackNavigation
    ) : Navigation()

    /**
     * Holds several Jetpack navigations in one value; the list may be empty, and nothing here
     * checks for duplicates or enforces an order.
     */
    @Parcelize
    data class CompositeNavigation(
        val navigations: List<JetpackNavigation>
    ) : Navigation()
}
