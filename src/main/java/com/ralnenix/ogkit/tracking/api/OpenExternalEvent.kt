/*
 * Tracking events for opening a URI in a custom tab or the browser, sharing params built from that
 * URI.
 */
package com.ralnenix.ogkit.tracking.api

import android.net.Uri
import com.ralnenix.ogkit.navigation.removeQueryParams

sealed class OpenExternalEvent(uri: Uri) : TrackingEvent {
    /**
     * The url param drops the query, while host and path come from the full uri, or "empty" when
     * missing.
     */
    override val params = run {
        val uriWithoutQuery = uri.removeQueryParams()
        mapOf(
            "url" to uriWithoutQuery.toString(),
            "host" to (uri.host ?: "empty"),
            "path" to (uri.path ?: "empty")
        )
    }

    data class CustomTab(val uri: Uri) : OpenExternalEvent(uri) {
        override val name = "open_custom_tab"
    }

    data class Browser(val uri: Uri) : OpenExternalEvent(uri) {
        override val name = "open_browser"
    }

}
