/*
 * Decides whether a URL carries a bottomNav_tab parameter that names a tab the configured tab
 * routing does not allow for that URL. This handler never produces a navigation itself.
 */
package com.ralnenix.ogkit.bottomNavigation.navigation

import android.net.Uri
import com.ralnenix.ogkit.bottomNavigation.BottomNavigationFeatureConfig
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler
import kotlinx.coroutines.flow.StateFlow

internal class BottomNavigationUrlHandler(
    private val bottomNavigationFeatureConfig: StateFlow<BottomNavigationFeatureConfig>,
    tabInfoProvider: TabInfoProvider,
) : UrlHandler {
    /**
     * Example: bottomNav_tab=cart on a URL that no routing group matches falls back to the allowed
     * ids ["shop"], so the result is true. Without the parameter, the result is false.
     */
    override fun canHandleUrl(url: String, parameter: Map<String, String>): Boolean =
        parameter["bottomNav_tab"] is String &&
            run {
                val navigationUrl = Uri.parse(url)
                val targetTabId = bottomNavigationFeatureConfig.value.tabRouting.firstOrNull { group ->
                    group.urls.any { urlMatcher -> urlMatcher.matchesUrl(navigationUrl) }
                }?.allowedIds ?: listOf("shop")

                targetTabId.none { it == parameter["bottomNav_tab"] }
            }

    override fun handleUrl(parameter: Map<String, String>, url: String, source: String?): Navigation? = null
}
