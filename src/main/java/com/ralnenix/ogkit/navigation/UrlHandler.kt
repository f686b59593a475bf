package com.ralnenix.ogkit.navigation

/**
 * Trait for handling URLs.
 */
interface UrlHandler {

    /**
     * Convenience method delegates to [handleUrl] without parameters and checks if it returns a [Navigation].
     */
    fun canHandleUrl(url: String, parameter: Map<String, String>): Boolean {
        // The given parameter map and referrer are ignored; handleUrl is called with an empty map
        // and a null referrer.
        return handleUrl(emptyMap(), url, null) != null
    }

    /**
     * Priority of this handler, 0 by default.
     */
    val priority: Int
        // Handlers that do not override this all share priority 0.
        get() = 0

    /**
     * Handles the url and parameters and optionally returns a [Navigation].
     */
    fun handleUrl(parameter: Map<String, String>, url: String, referrer: String?): Navigation?
}
