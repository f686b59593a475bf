/*
 * Posts a SubscribeToNewsletterRequest to _baseUrl and has _helper run the call on _httpClient,
 * decoding the reply as ValidationResult<Unit>.
 */
package de.fenmenia.shoppingappkit.mybonprix

import de.fenmenia.shoppingappkit.base.data.ValidationResult
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.typeInfo

class _NewsletterAPIImpl(
	 val _baseUrl: String,	 val _httpClient: HttpClient,	 val _helper: de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
) {

	suspend fun subscribeToNewsletter(params: SubscribeToNewsletterRequest): ValidationResult<Unit> {
		val requestBuilder: HttpRequestBuilder.() -> Unit = {
			method = HttpMethod.Post
			url(this@_NewsletterAPIImpl._baseUrl)
			setBody(params)
		}
		val requestData = typeInfo<ValidationResult<Unit>>()
		return this@_NewsletterAPIImpl._helper.suspendRequest<ValidationResult<Unit>>(this@_NewsletterAPIImpl._httpClient, requestBuilder, requestData)!!
	}
}
