package com.ralnenix.ogkit.navigation

import android.net.Uri
import timber.log.Timber

/**
 * Discards app scheme based URLs to avoid processing internal application navigation
 * by the other [UrlHandler]s.
 */
class InternalAppSchemeUrlHandler: UrlHandler {
    override val priority: Int
        get() = 99

    override fun handleUrl(parameter: Map<String, String>, url: String, referrer: String?): Navigation? {
        if (url.startsWith("app://")) {
            val uri = Uri.parse(url.removePrefix("app://"))
            if (uri.scheme.isNullOrEmpty() && !uri.toString().contains(".")) {
                Timber.i("Dropping unhandled internal app scheme URL $url")
                return VoidNavigation
            }
        }
        return null
    }
}
