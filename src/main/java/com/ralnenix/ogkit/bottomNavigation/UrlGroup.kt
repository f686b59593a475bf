/*
 * Serializable pairing of a list of URL matchers with a list of allowed identifiers; neither field
 * has a default.
 */
package com.ralnenix.ogkit.bottomNavigation

import com.ralnenix.ogkit.base.configuration.UrlMatcher
import kotlinx.serialization.Serializable

@Serializable
data class UrlGroup(
    val urls: List<UrlMatcher>,
    val allowedIds: List<String>
)
