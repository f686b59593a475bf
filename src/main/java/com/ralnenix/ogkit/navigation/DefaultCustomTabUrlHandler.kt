package com.ralnenix.ogkit.navigation

/**
 * The default UrlHandler to place at the end of the handler list.
 */
class DefaultCustomTabUrlHandler : UrlHandler {

    /**
     * Highest possible priority, matching the class doc's placement at the end of the handler
     * list.
     */
    override val priority: Int
        get() = Int.MAX_VALUE

    /**
     * Never returns null.
     */
    override fun handleUrl(parameter: Map<String, String>, url: String, referer: String?): Navigation {
        url.stripAppSchemeFromUrl().let {
            return ExternalNavigation(it, true, false)
        }
    }
}
