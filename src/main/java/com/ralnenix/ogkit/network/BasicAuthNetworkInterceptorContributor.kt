/*
 * Adds an HTTP Basic Authorization header to OkHttp requests aimed at the configured web or API
 * host. Each request reads the current value of both configuration flows, so changes apply to the
 * next request without rebuilding the client. Requests to other hosts, and all requests while
 * basic auth is disabled, pass through unchanged.
 */
package com.ralnenix.ogkit.network

import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BasicAuthFeatureConfiguration

import kotlinx.coroutines.flow.StateFlow

import okhttp3.Credentials
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor

class BasicAuthNetworkInterceptorContributor(
    private val basicAuthFeatureConfigurationFlow: StateFlow<BasicAuthFeatureConfiguration>,
    private val baseUrlFeatureConfiguration: StateFlow<BaseUrlFeatureConfiguration>,
) : NetworkInterceptorContributor {
    override fun getInterceptor() = interceptor

    private val interceptor = Interceptor { chain ->
        val basicAuthFeatureConfiguration = basicAuthFeatureConfigurationFlow.value
        val baseUrlFeatureConfiguration = baseUrlFeatureConfiguration.value

        val request = chain.request()

        // Only scheme and host are compared, so a port or path in the request URL or in the configured
        // URLs does not prevent a match.
        val requestBaseUrl = request.url.let { "${it.scheme}://${it.host}" }.removeSuffix("/")
        fun String.schemeAndHost() = toHttpUrlOrNull()?.let { "${it.scheme}://${it.host}" } ?: removeSuffix("/")

        val equalsWebUrl = baseUrlFeatureConfiguration.web.schemeAndHost() == requestBaseUrl
        val equalsApiUrl = baseUrlFeatureConfiguration.api.schemeAndHost() == requestBaseUrl

        val interceptedRequest = when {
            !basicAuthFeatureConfiguration.isEnabled -> request
            !(equalsWebUrl || equalsApiUrl) -> request
            else -> {
                val requestBuilder = request.newBuilder()
                val authHeaderString = Credentials.basic(
                    basicAuthFeatureConfiguration.user,
                    basicAuthFeatureConfiguration.password,
                )
                // header() replaces any Authorization header already on the request instead of
                // adding a second one.
                requestBuilder.header("Authorization", authHeaderString)
                requestBuilder.build()
            }
        }

        chain.proceed(interceptedRequest)
    }
}
