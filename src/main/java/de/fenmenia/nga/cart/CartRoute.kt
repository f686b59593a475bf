/*
 * Serializable navigation route to the cart screen, carrying a URL string.
 */
package de.fenmenia.nga.cart

import com.ralnenix.ogkit.navigation.Navigation
import kotlinx.serialization.Serializable

@Serializable
data class CartRoute(
    val url: String
    ): Navigation.JetpackNavigation.Route
