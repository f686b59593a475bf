/*
 * Serializable feed route; category stays null when none is given.
 */
package de.fenmenia.nga.productfeed

import com.ralnenix.ogkit.navigation.Navigation
import kotlinx.serialization.Serializable

@Serializable
data class FeedRoute(val category: Int? = null) : Navigation.JetpackNavigation.Route
