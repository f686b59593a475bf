/*
 * Serializable singleton route type that the navigation graph maps to HelpScreen.
 */
package de.fenmenia.nga.mybonprix

import com.ralnenix.ogkit.navigation.Navigation
import kotlinx.serialization.Serializable

@Serializable
object HelpRoute : Navigation.JetpackNavigation.Route
