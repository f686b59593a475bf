package com.ralnenix.ogkit.base.configuration.features

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.Serializable

/**
 * Where the shop lives: [baseUrl] is the shop's root, [web] the prefix of its web pages and [api] the prefix of its
 * REST and GraphQL endpoints. Remote configuration replaces the defaults.
 */
@Serializable
data class BaseUrlFeatureConfiguration(
    val baseUrl: String = "https://www.fenmenia.de/",
    val web: String = "https://www.fenmenia.de/",
    val api: String = "https://api.fenmenia.de/",
    override val identifier: String = "baseUrl",
) : FeatureConfiguration {
    companion object {
        /**
         * The current value, read at once without suspending or waiting for a later configuration.
         */
        fun get(config: StateFlow<BaseUrlFeatureConfiguration>): BaseUrlFeatureConfiguration = config.value
    }
}
