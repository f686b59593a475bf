/*
 * Holds the search feature's serializable settings; kotlinx.serialization fills any field missing
 * from the input with its default.
 */
package com.ralnenix.ogkit.search.api

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.serialization.Serializable

@Serializable
data class SearchFeatureConfiguration(
    val url: String = "search/?searchmode=m&qu=",
    val urlForSuggestAndHistory: String? = null,
    val isEnabled: Boolean = true,
    override val identifier: String = "search"
) : FeatureConfiguration
