/*
 * Route to one inbox message: a required id plus an optional deep link.
 */
package de.fenmenia.nga.inbox

import com.ralnenix.ogkit.navigation.Navigation.JetpackNavigation.Route
import kotlinx.serialization.Serializable

@Serializable
data class InboxMessageRoute(
    val messageId: String,
    val deepLink: String? = null,
) : Route
