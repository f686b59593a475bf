/*
 * Turns incoming app-link URLs into game or coupon screen navigations while the engagement feature
 * is enabled, and returns null for anything else. Both configuration flows are read at each call,
 * so the current flag and base URL always apply.
 */
package de.fenmenia.nga.engagementUI

import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.toHttpsUri
import kotlinx.coroutines.flow.StateFlow

class GameUrlHandler(
    private val baseUrl: StateFlow<BaseUrlFeatureConfiguration>,
    private val engagementFeatureConfig: StateFlow<EngagementFeatureConfig>,
    private val navigator: GameNavigator
) : UrlHandler {

    override fun handleUrl(
        parameter: Map<String, String>,
        url: String,
        s: String?
    ): Navigation? {
        if (engagementFeatureConfig.value.isEnabled) {
            // The web base URL is joined directly with the path, so a base of W gives the prefix W
            // + "app-link/game/".
            val gameUrl = baseUrl.value.web + "app-link/game/"
            val uri = url.toHttpsUri()
            return if (uri.toString().startsWith(gameUrl)) {
                // The text after /app-link/game/, without a trailing slash, picks the screen; for
                // example, /app-link/game/memoryMatch/ gives memoryMatch, and an unknown name
                // gives null.
                return when (uri.path?.removePrefix("/app-link/game/")?.removeSuffix("/")) {
                    "slotMachine" -> navigator.openSlotMachineScreen()
                    "wheelOfFortune" -> navigator.openWheelOfFortuneScreen()
                    "shakeYourDeal" -> navigator.openShakeYourDealScreen()
                    "catchYourDeal" -> navigator.openCatchYourDealScreen()
                    "memoryMatch" -> navigator.openMemoryMatcherScreen()
                    else -> null
                }
            } else if (uri.toString().startsWith(baseUrl.value.web + "app-link/coupons")) {
                navigator.openCouponScreen()
            } else {
                null
            }
        }
        // Reached only when the feature is disabled.
        return null
    }

}
