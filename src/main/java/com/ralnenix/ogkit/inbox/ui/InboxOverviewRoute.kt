/*
 * Serializable navigation route to the inbox overview, carrying an optional deep link.
 */
package com.ralnenix.ogkit.inbox.ui

import com.ralnenix.ogkit.navigation.Navigation.JetpackNavigation.Route
import kotlinx.serialization.Serializable

@Serializable
data class InboxOverviewRoute(
    val deepLink: String? = null,
) : Route
