package com.ralnenix.ogkit.web

import com.ralnenix.ogkit.navigation.Navigation
import kotlinx.serialization.Serializable

/**
 * The route used for navigating to the web view.
 *
 * @param url the url to open in the web view.
 * @param referrerUrl the url of the page that referred to the current page.
 */
@Serializable
data class WebRoute(val url: String, val referrerUrl: String? = null) : Navigation.JetpackNavigation.Route
