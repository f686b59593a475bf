/*
 * Route to push settings; url stays null when the caller omits it.
 */
package de.fenmenia.nga.push.ui

import com.ralnenix.ogkit.navigation.Navigation.JetpackNavigation.Route
import kotlinx.serialization.Serializable

@Serializable
data class FenmeniaPushSettingsRoute (val url: String? = null): Route
