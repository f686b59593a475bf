package de.fenmenia.nga.mybonprix

import com.ralnenix.ogkit.navigation.Navigation
import kotlinx.serialization.Serializable

/**
 * Routing definition for settings.
 */
@Serializable
internal object SettingsRoute : Navigation.JetpackNavigation.Route
