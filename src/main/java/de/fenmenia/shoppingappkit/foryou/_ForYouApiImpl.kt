/*
 * Implements ForYouApi by sending one request to the base URL through the Ktorfit converter helper
 * and returning the decoded page.
 */
package de.fenmenia.shoppingappkit.foryou

import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfo

internal class _ForYouApiImpl(
    val _baseUrl: String,
    val _httpClient: HttpClient,
    val _helper: KtorfitConverterHelper
) : ForYouApi {
    override suspend fun getForYouPage(): ForYouPageDto {
        // Points the request at the configured base URL
        val requestBuilder: HttpRequestBuilder.() -> Unit = {
            url.takeFrom(_baseUrl)
        }
        // The helper yields a nullable result, and the double-bang turns a null into a
        // NullPointerException instead of returning null.
        return _helper.suspendRequest<ForYouPageDto?>(_httpClient, requestBuilder, typeInfo<ForYouPageDto>())!!
    }
}
