package com.ralnenix.ogkit.bottomNavigation

import kotlinx.serialization.Serializable

/**
 * Both lists are required when decoding; neither field has a default value.
 */
@Serializable
data class UrlGroup(
    val urls: List<String>,
    val allowedIds: List<String>
)
