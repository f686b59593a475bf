package com.ralnenix.ogkit.download.ui

import kotlinx.serialization.Serializable

/**
 * The part of the app configuration the download handler reads: which URLs and mime types count
 * as downloads.
 */
@Serializable
data class AppConfig(
    val navigation: Navigation = Navigation(),
) {
    /**
     * With these defaults, a config without navigation or contentTypes decodes to an empty list of
     * download rules.
     */
    @Serializable
    data class Navigation(
        val contentTypes: ContentTypes = ContentTypes(),
    )

    @Serializable
    data class ContentTypes(
        val download: List<ContentType> = emptyList(),
    )

    /**
     * A rule: URLs matching [sourcePattern] (and of [mime]) are handled as [type].
     */
    @Serializable
    data class ContentType(
        val sourcePattern: String,
        val type: String,
        val mime: String? = null,
    )
}
