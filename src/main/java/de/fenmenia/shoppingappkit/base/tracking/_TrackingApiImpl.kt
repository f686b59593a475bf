package de.fenmenia.shoppingappkit.base.tracking

import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfo
import kotlinx.serialization.json.JsonObject

class _TrackingApiImpl(
    val _baseUrl: String,
    val _httpClient: HttpClient,
    val _helper: KtorfitConverterHelper,
) {

    /**
     * Posts the app IDs request.
     *<br>
     *@param [request] The Request Body
     */
    suspend fun writeAppIDs(request: AppIDsRequest?) {
        val _ext: HttpRequestBuilder.() -> Unit = {
            method = HttpMethod.Post
            url("${_baseUrl}/ghost")
            setBody(request)
        }
        // The non-null assertion throws if the helper returns null, even though the declared
        // result type is Unit.
        return _helper.suspendRequest(_httpClient, _ext, typeInfo<Unit>())!!
    }

    /**
     * Posts a tracking event.
     * <br>
     * @param [name] The Name in the Path
     * @param [timestamp] Timestamp param given up in the Query
     * @param [body] Body of the Request
     */
    suspend fun writeTrinityEvent(
        name: String?,
        timestamp: Long,
        body: JsonObject?
    ): TrinityResponseResource {
        // A null name is interpolated as the text "null" into the path rather than being rejected.
        val _ext: HttpRequestBuilder.() -> Unit = {
            method = HttpMethod.Post
            url("${_baseUrl}/landmarks/${name}")
            parameter("timestamp",timestamp)
            setBody(body)
        }
        // Throws if the helper yields null instead of a decoded TrinityResponseResource.
        return _helper.suspendRequest(_httpClient, _ext, typeInfo<TrinityResponseResource>())!!
    }
}
