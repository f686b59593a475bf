/*
 * Sends Brame events as HTTP POST requests to the configured base URL through the Ktor client.
 * KtorfitConverterHelper builds and runs each request and converts the response.
 */
package de.fenmenia.shoppingappkit.brame

import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

import io.ktor.client.HttpClient
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfo

    class _BrameApiImpl(
        private val _baseUrl: String,
        private val _httpClient: HttpClient,
        private val _helper: KtorfitConverterHelper
    ) {
        suspend fun logEvent(eventRequest: BrameEventRequest): Unit {
            // The helper is asked for a Unit result. If it returns null, the !! throws a
            // NullPointerException to the caller.
            return _helper.suspendRequest<Unit>(
                _httpClient,
                {
                    method = HttpMethod.Post
                    url {
                        url(_baseUrl)
                        setBody(eventRequest)
                    }
                },
                typeInfo<Unit>(),
            )!!
        }
    }
