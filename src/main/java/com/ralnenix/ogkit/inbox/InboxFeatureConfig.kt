/*
 * Holds the inbox feature's settings as an immutable, serializable FeatureConfiguration value in
 * which every property has a default.
 */
package com.ralnenix.ogkit.inbox

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.UrlMatcher
import kotlinx.serialization.Serializable

/**
 * Keys missing from decoded input take the defaults below, so an empty object yields 30-day
 * message deletion and the identifier inbox.
 */
@Serializable
public data class InboxFeatureConfig(
    public val deleteMessagesAfterDays: Int = 30,
    public val forceMessageWebView: Boolean = false,
    public val deleteMessagesAfterTenantChange: Boolean = true,
    public val shouldShowThumbnails: Boolean = false,
    public val supportedUrls: List<UrlMatcher> = emptyList(),
    public val showPushOptInOnEmptyOverview: Boolean = true,
    public val provider: String = "",
    val isEnabled: Boolean = true,
    override val identifier: String = "inbox",
) : FeatureConfiguration
