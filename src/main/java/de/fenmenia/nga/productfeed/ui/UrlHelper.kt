package de.fenmenia.nga.productfeed.ui

import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.util.absoluteUri
import kotlinx.coroutines.flow.StateFlow

/** Turns a feed item's product path into the shop's web address of that product, for sharing. */
class UrlHelper(private val baseUrlConfig: StateFlow<BaseUrlFeatureConfiguration>) {
    /**
     * Reads the current base URL on each call; e.g. path "123" gives the web base plus
     * "produkt/123".
     */
    fun fromDeeplink(path: String): String = absoluteUri(baseUrlConfig.value.web, "produkt/$path").toString()
}
