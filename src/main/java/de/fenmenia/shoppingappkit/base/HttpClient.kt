/*
 * Builds the shared Ktor client that the app's network calls go through. configureHttpClient holds
 * the whole setup so that createHttpClient and clients on their own engine behave alike. Each
 * request gets the API base URL, the provider's headers and a JSON content type. Basic auth takes
 * its user and password from the network config, and JSON bodies use a lenient codec.
 * SessionSyncPlugin is installed last and is handed the same config.
 */
package de.fenmenia.shoppingappkit.base

import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BasicAuthFeatureConfiguration
import de.fenmenia.nga.base.shoppingappkit.AndroidNetworkConfig
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BasicAuthCredentials
import io.ktor.client.plugins.auth.providers.basic
import io.ktor.client.plugins.compression.ContentEncoding
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Has no hooks of its own; its only effect is holding the NetworkConfigPluginConfig that
 * configureHttpClient fills in.
 */
val SessionSyncPlugin: ClientPlugin<NetworkConfigPluginConfig> =
    createClientPlugin("sessionSyncPlugin", ::NetworkConfigPluginConfig) {
    }

/**
 * No engine is named, so Ktor uses the engine found on the classpath.
 */
fun createHttpClient(config: AndroidNetworkConfig): HttpClient = HttpClient { configureHttpClient(config) }

/**
 * The configuration of [createHttpClient]; also applied to clients built on an engine of their own.
 */
fun HttpClientConfig<*>.configureHttpClient(config: AndroidNetworkConfig) =
    run {
        defaultRequest {
            // The cast throws if urlConfig holds any other configuration type.
            url((config.urlConfig.value as BaseUrlFeatureConfiguration).api)
            // Headers are appended, so a name the request already sets ends up sent twice.
            config.headerProvider.getHeaders()
                .forEach { (name, value) -> headers.append(name, value) }
            contentType(ContentType.Application.Json)
        }
        install(Auth) {
            basic {
                credentials {
                    // The cast fails unless the flow's current value is a
                    // BasicAuthFeatureConfiguration.
                    val basicAuth = config.basicAuthConfigFlow.value as BasicAuthFeatureConfiguration
                    BasicAuthCredentials(
                        username = basicAuth.user,
                        password = basicAuth.password,
                    )
                }
            }
        }
        ContentEncoding()
        install(ContentNegotiation) {
            json(
                Json {
                    // Response fields the models lack are skipped, nulls are left out of sent
                    // bodies, and default values are still written.
                    ignoreUnknownKeys = true
                    explicitNulls = false
                    encodeDefaults = true
                },
            )
        }
        install(SessionSyncPlugin) {
            this.networkConfig = config
        }
    }
