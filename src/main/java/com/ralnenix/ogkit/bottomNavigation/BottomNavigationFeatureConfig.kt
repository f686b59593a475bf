/*
 * Describes the bottom navigation feature's settings as one serializable value: its tabs, URL
 * groups for tab routing, several lists of tab strings, an optional home URL matcher and an
 * enabled flag.
 */
package com.ralnenix.ogkit.bottomNavigation

import com.ralnenix.ogkit.base.configuration.AlternativeFeatureId
import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.UrlMatcher
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each field as optional, and an
 * empty object decodes to an enabled config with no tabs and identifier "bottomNavigation".
 */
@Serializable
@AlternativeFeatureId(identifier = "tabBar")
public data class BottomNavigationFeatureConfig(
    val tabs: List<Tab> = emptyList(),
    val tabRouting: List<UrlGroup> = emptyList(),
    val hideSearchOnTabs: List<String> = emptyList(),
    val noBackstackInTabs: List<String> = emptyList(),
    val alwaysResetTabs: List<String> = emptyList(),
    val customHomeNavigationUrl: UrlMatcher? = null,
    val isEnabled: Boolean = true,
    override val identifier: String = "bottomNavigation"
) : FeatureConfiguration
