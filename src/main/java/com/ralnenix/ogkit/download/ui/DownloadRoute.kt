/*
 * Carries a download's URL with an optional referrer, MIME type and explicit-download flag as a
 * serializable navigation Route.
 */
package com.ralnenix.ogkit.download.ui

import com.ralnenix.ogkit.navigation.Navigation.JetpackNavigation.Route
import kotlinx.serialization.Serializable

@Serializable
data class DownloadRoute(
    val url: String,
    val referrer: String? = null,
    val mimetype: String? = null,
    val isExplicitDownload: Boolean = false,
) : Route
