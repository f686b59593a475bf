/*
 * Holds the web feature's settings as one immutable value that implements FeatureConfiguration.
 * Most settings are UrlMatcher lists that start empty, next to a few flags and limits.
 */
package com.ralnenix.ogkit.web

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.UrlMatcher
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization builds the serializer here. Every property has a default, so missing keys
 * decode to it: input that sets only isEnabled to false still gets maxWebViewSavedStateSize
 * 80_000, sharingType TOOLBAR and identifier "web".
 */
@Serializable
data class WebFeatureConfiguration(
    val disableSwipeToRefresh: List<UrlMatcher> = emptyList(),
    val restrictWebViewSavedStateSize: Boolean = true,
    val maxWebViewSavedStateSize: Int = 80_000,
    val enableLargeScreenOptimization: List<UrlMatcher> = emptyList(),
    val emitFakePageEventsForCSR: Boolean = false,
    val emitFakePageNavigationOnWebHistoryChange: List<UrlMatcher> = emptyList(),
    val supportedUrls: List<UrlMatcher> = emptyList(),
    val reloadOnAppearUrls: List<UrlMatcher> = emptyList(),
    val popBackStackUrls: List<UrlMatcher> = emptyList(),
    val disabledWebviewBackstackUrls: List<UrlMatcher> = emptyList(),
    val sharingType: SharingType = SharingType.TOOLBAR,
    val reuseExistingWebViews: Boolean = false,
    val isWebPerformanceEnabled: Boolean = false,
    val isEnabled: Boolean = true,
    override val identifier: String = "web",
) : FeatureConfiguration
