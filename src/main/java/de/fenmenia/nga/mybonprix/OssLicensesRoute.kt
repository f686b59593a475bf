package de.fenmenia.nga.mybonprix

import com.ralnenix.ogkit.navigation.Navigation
import kotlinx.serialization.Serializable

/**
 * Routing definition for open source licenses.
 */
@Serializable
internal object OssLicensesRoute : Navigation.JetpackNavigation.Route
