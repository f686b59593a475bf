/*
 * Serializable navigation route holding a url and an optional referrer url, null when omitted.
 */
package de.fenmenia.nga.lastviewedproducts.ui

import com.ralnenix.ogkit.navigation.Navigation.JetpackNavigation.Route
import kotlinx.serialization.Serializable

@Serializable
data class LastViewedProductsRoute(
    val url: String,
    val referrerUrl: String? = null,
) : Route
