/*
 * Serializable route whose url holds the path after the applink.
 */
package de.fenmenia.nga.brame

import com.ralnenix.ogkit.navigation.Navigation
import kotlinx.serialization.Serializable

@Serializable
data class BrameRoute(val url: String) : Navigation.JetpackNavigation.Route
