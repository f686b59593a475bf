/*
 * Routes a URL to the checkout web screen when checkout is enabled and a configured URL pattern
 * matches it; otherwise it returns null.
 */
package com.ralnenix.ogkit.checkout

import androidx.core.net.toUri
import com.ralnenix.ogkit.base.toHttpsUri
import com.ralnenix.ogkit.checkout.web.CheckoutWebArgs
import com.ralnenix.ogkit.navigation.Navigation
import com.ralnenix.ogkit.navigation.UrlHandler
import kotlinx.coroutines.flow.StateFlow

class CheckoutUrlHandler(
    private val checkoutFeatureConfig: StateFlow<CheckoutFeatureConfig>
): UrlHandler {
    override val priority: Int = 90

    override fun handleUrl(
        parameter: Map<String, String>,
        url: String,
        fallbackUrl: String?
    ): Navigation? {
        if (!checkoutFeatureConfig.value.isEnabled) return null
        val uri = url.toUri()
        // A null urls list fails this check the same way as no match.
        if (checkoutFeatureConfig.value.urls?.any { it.matchesUrl(uri) } != true) return null

        // The route gets the https form, while url keeps the string as given.
        val httpsUrl = url.toHttpsUri().toString()
        return Navigation.JetpackNavigation(
            url = url,
            route = CheckoutWebArgs(httpsUrl, fallbackUrl)
        )
    }


}
