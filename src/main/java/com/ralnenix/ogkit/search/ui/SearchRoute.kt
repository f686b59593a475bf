/*
 * Single argument-free, serializable navigation destination for search.
 */
package com.ralnenix.ogkit.search.ui

import com.ralnenix.ogkit.navigation.Navigation.JetpackNavigation.Route
import kotlinx.serialization.Serializable

@Serializable
data object SearchRoute : Route
