package com.ralnenix.ogkit.web

import android.net.Uri
import com.ralnenix.ogkit.bottomNavigation.navigation.hasEqualBaseAs
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import kotlinx.coroutines.flow.StateFlow

/**
 * Default Url to title mapping, if more url to title mapping are required,
 * this class can be extended accordingly.
 *
 * The default implementation will resolve to "toolbar_logo", if the given url has the same
 * base as the configured [baseUrl], and to an empty title for "about:blank".
 */
open class DefaultUrlToTitleMapping(val baseUrl: StateFlow<BaseUrlFeatureConfiguration>) {
    /**
     * Returns null for any url that is neither on the configured base nor "about:blank", so
     * callers can fall back to their own title.
     */
    open fun mapUrlToTitle(url: String): String? {
        val current = Uri.parse(url)
        // The base is read from the StateFlow on every call, so a changed configuration applies on
        // the next mapping without rebuilding this object.
        val base = Uri.parse(baseUrl.value.baseUrl)

        return when {
            // Checked before "about:blank", so a base match always wins.
            current.hasEqualBaseAs(base) -> "toolbar_logo"
            url == "about:blank" -> ""
            else -> null
        }
    }
}
