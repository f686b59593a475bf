package de.fenmenia.shoppingappkit.base

import de.fenmenia.nga.base.shoppingappkit.AndroidNetworkConfig
import io.ktor.client.HttpClientConfig

/**
 * The client configuration block of [createHttpClient] as a function object (class id 0), for clients built on
 * an engine from Koin.
 */
class `HttpClientKt$$ExternalSyntheticLambda0`(
    private val config: AndroidNetworkConfig,
    private val classId: Int,
) : (HttpClientConfig<*>) -> Unit {
    /**
     * Each call applies the network config given at construction to whatever client config it
     * receives.
     */
    override fun invoke(httpClientConfig: HttpClientConfig<*>) {
        httpClientConfig.configureHttpClient(config)
    }
}
