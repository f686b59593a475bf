/*
 * Sends a GET to the base URL with screen and relevantArticles appended as query parameters
 * without further escaping; KtorfitConverterHelper runs the call and converts the body to
 * BanderoleResponse.
 */
package de.fenmenia.shoppingappkit.base.banderole

import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfo

class _BanderoleApiImpl(
	private val _baseUrl: String,
	private val _httpClient: HttpClient,
	private val _helper: KtorfitConverterHelper
) {
	suspend fun getBanderole(
		screen: String,
		relevantArticles: String
	): BanderoleResponse {
		val requestData: HttpRequestBuilder.() -> Unit = {
			method = HttpMethod.Get
			url {
				takeFrom(_baseUrl)
				encodedParameters.append("screen", screen)
				// relevantArticles is passed in already URL-encoded
				encodedParameters.append("relevantArticles", relevantArticles)
			}
		}
		// A null result becomes a NullPointerException here, which BanderoleRepository reports as
		// an error.
		return _helper.suspendRequest(_httpClient, requestData, typeInfo<BanderoleResponse>())!!
	}
}
