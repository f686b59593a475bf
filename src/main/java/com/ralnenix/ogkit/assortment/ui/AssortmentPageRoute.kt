/*
 * Serializable navigation route that opens an assortment page for the entry with the given id.
 */
package com.ralnenix.ogkit.assortment.ui

import com.ralnenix.ogkit.navigation.Navigation
import kotlinx.serialization.Serializable

@Serializable
data class AssortmentPageRoute(val id: String) : Navigation.JetpackNavigation.Route
