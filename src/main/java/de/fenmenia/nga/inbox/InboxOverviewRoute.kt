/*
 * Route to the inbox overview; its only argument is an optional deep link.
 */
package de.fenmenia.nga.inbox

import com.ralnenix.ogkit.navigation.Navigation.JetpackNavigation.Route
import kotlinx.serialization.Serializable

@Serializable
data class InboxOverviewRoute(
    val deepLink: String? = null,
) : Route
