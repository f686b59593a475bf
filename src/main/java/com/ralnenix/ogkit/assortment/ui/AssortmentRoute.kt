/*
 * Serializable route to the assortment screen, carrying an optional preselectedEntryTitle that
 * defaults to null.
 */
package com.ralnenix.ogkit.assortment.ui

import com.ralnenix.ogkit.navigation.Navigation
import kotlinx.serialization.Serializable

@Serializable data class AssortmentRoute(val preselectedEntryTitle: String? = null) : Navigation.JetpackNavigation.Route
