/*
 * Serializable navigation route that names a message by its id, with an optional deep link that
 * defaults to null.
 */
package com.ralnenix.ogkit.inbox.ui

import com.ralnenix.ogkit.navigation.Navigation.JetpackNavigation.Route
import kotlinx.serialization.Serializable

@Serializable
public data class InboxMessageRoute(
    val messageId: String,
    val deepLink: String? = null
): Route
