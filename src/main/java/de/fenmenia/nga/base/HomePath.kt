package de.fenmenia.nga.base

import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import kotlinx.coroutines.flow.StateFlow

/** Where the shop's home page is found. */
object HomePath {
    /** The home page of the web shop: the configured web base url. */
    fun web(baseUrl: StateFlow<BaseUrlFeatureConfiguration>): String = baseUrl.value.web
}
