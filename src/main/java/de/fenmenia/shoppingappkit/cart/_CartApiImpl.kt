/*
 * Implements CartApi by building a POST to the configured base URL with the request as body. The
 * Ktorfit converter helper then sends it on the given client and decodes the response.
 */
package de.fenmenia.shoppingappkit.cart

import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfo

/**
 * Posts the request body to the base URL, with no path or query.
 */
internal class _CartApiImpl(
    private val _baseUrl: String,
    private val _httpClient: HttpClient,
    private val _helper: KtorfitConverterHelper,
) : CartApi {
    override suspend fun addToCart(request: AddToCartRequestDTO): AddToCartResponseDTO {
        val requestData: HttpRequestBuilder.() -> Unit = {
            method = HttpMethod.Post
            url { takeFrom(_baseUrl) }
            setBody(request)
        }
        // The helper is asked for a nullable result, so the !! makes a null response throw a
        // NullPointerException rather than return null.
        return _helper.suspendRequest<AddToCartResponseDTO?>(_httpClient, requestData, typeInfo<AddToCartResponseDTO>())!!
    }
}
