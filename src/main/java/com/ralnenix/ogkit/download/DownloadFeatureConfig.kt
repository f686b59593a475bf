package com.ralnenix.ogkit.download

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import com.ralnenix.ogkit.base.configuration.UrlMatcher
import kotlinx.serialization.Serializable

/**
 * Feature-specific configuration for the download feature.
 * The matchers are constructed programmatically with regex for .csv and .pdf files.
 */
@Serializable
data class DownloadFeatureConfig(
    val matchers: List<UrlMatcher> = listOf(
        UrlMatcher("regex:.*\\.csv"),
        UrlMatcher("regex:.*\\.csv\\/"),
        UrlMatcher("regex:.*\\.pdf"),
        UrlMatcher("regex:.*\\/pdf\\/"),
        UrlMatcher("regex:data:application\\/pdf;base64,.*"),
    ),
    val mimeType: List<String> = listOf(
        "application/pdf",
    ),
    val filePrefix: String = "examplestore",
    val isEnabled: Boolean = true,
    override val identifier: String = "download",
) : FeatureConfiguration
