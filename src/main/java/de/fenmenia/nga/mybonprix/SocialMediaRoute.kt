package de.fenmenia.nga.mybonprix

import com.ralnenix.ogkit.navigation.Navigation
import kotlinx.serialization.Serializable

/**
 * Routing definition for social media.
 */
@Serializable
internal object SocialMediaRoute : Navigation.JetpackNavigation.Route
