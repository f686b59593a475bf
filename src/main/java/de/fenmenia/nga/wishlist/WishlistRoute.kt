/*
 * Serializable navigation route that carries the page url and the referrer that opened it, which
 * may be null.
 */
package de.fenmenia.nga.wishlist

import com.ralnenix.ogkit.navigation.Navigation
import kotlinx.serialization.Serializable

@Serializable
data class WishlistRoute(
    val url: String,
    val referrer: String?
): Navigation.JetpackNavigation.Route
