package de.fenmenia.nga.mybonprix

import com.ralnenix.ogkit.navigation.Navigation
import kotlinx.serialization.Serializable

/**
 * Routing definition for my fenmenia.
 */
@Serializable
internal object MyFenmeniaRoute : Navigation.JetpackNavigation.Route
