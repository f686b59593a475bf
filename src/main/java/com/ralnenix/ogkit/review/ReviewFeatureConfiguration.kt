/*
 * Holds the review feature's settings as a serializable value that implements FeatureConfiguration
 * under the identifier "review".
 */
package com.ralnenix.ogkit.review

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.UrlMatcher
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode input that leaves any of them
 * out.
 */
@Serializable
data class ReviewFeatureConfiguration(
    val supportedUrls: List<UrlMatcher> = emptyList(),
    val showReviewAfterCheckout: Boolean = true,
    val coolDownDurationInDays: Long = 0,
    val isEnabled: Boolean = true,
    override val identifier: String = "review",
) : FeatureConfiguration
