package com.ralnenix.ogkit.checkout

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.UrlMatcher
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a serialized config may omit any field and still decode; an
 * empty matcher list matches no URL, and the feature stays enabled under the identifier "checkout"
 * unless set otherwise.
 */
@Serializable
public data class CheckoutFeatureConfig(
    val urls: List<UrlMatcher> = emptyList(),
    // Matchers to identify the exit URL of the checkout flow.
    val exitUrls: List<UrlMatcher> = emptyList(),
    // Matchers to identify success URLs in the checkout flow.
    val successUrls: List<UrlMatcher> = emptyList(),
    val showExternalUrlsInWebView: Boolean = false,
    // Matchers to open URLs in WebView.
    val webViewUrls: List<UrlMatcher> = emptyList(),
    // Matchers to open URLs in Custom Tab
    val customTabUrls: List<UrlMatcher> = emptyList(),
    // Enable the use of AuthTab API for OAuth flows
    val useAuthTabApi: Boolean = false,
    // Custom scheme for AuthTab API
    val authTabCustomSchema: String = "",
    // Whether the checkout feature is enabled
    val isEnabled: Boolean = true,
    override val identifier: String = "checkout",
) : FeatureConfiguration
