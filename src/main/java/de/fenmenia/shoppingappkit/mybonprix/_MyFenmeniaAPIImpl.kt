/*
 * Sends one GET to _baseUrl and has _helper run it on _httpClient, decoding the reply into
 * MyFenmeniaResponseDTO using the captured type info.
 */
package de.fenmenia.shoppingappkit.mybonprix

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfo

class _MyFenmeniaAPIImpl(
	 val _baseUrl: String,	 val _httpClient: HttpClient,	 val _helper: de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
) {

	suspend fun getData(): MyFenmeniaResponseDTO {
		val requestBuilder: HttpRequestBuilder.() -> Unit = {
			method = HttpMethod.Get
			url(this@_MyFenmeniaAPIImpl._baseUrl)
		}
		val requestData = typeInfo<MyFenmeniaResponseDTO>()
		// The !! turns a null result into a NullPointerException, which the repository's catch
		// reports as an error result.
		return this@_MyFenmeniaAPIImpl._helper.suspendRequest<MyFenmeniaResponseDTO>(this@_MyFenmeniaAPIImpl._httpClient, requestBuilder, requestData)!!
	}
}
