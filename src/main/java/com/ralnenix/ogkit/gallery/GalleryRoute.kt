package com.ralnenix.ogkit.gallery

import com.ralnenix.ogkit.navigation.Navigation.JetpackNavigation.Route
import kotlinx.serialization.Serializable

/**
 * Navigation route for the gallery viewer.
 *
 * @param images List of image URLs to display.
 * @param selected Index of the currently visible image.
 */
@Serializable
public data class GalleryRoute(val images: List<String>, val selected: Int = 0) : Route
