package de.fenmenia.nga.api

import com.apollographql.apollo.api.http.HttpRequest
import com.apollographql.apollo.api.http.HttpResponse
import com.apollographql.apollo.network.http.HttpInterceptor
import com.apollographql.apollo.network.http.HttpInterceptorChain
import com.ralnenix.ogkit.network.SessionRepository
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Sends the GraphQL requests with the cookies of the app's session (the login of the web shop), and keeps the
 * cookies the responses set in that session.
 */
class AuthorizationInterceptor(private val sessionRepository: SessionRepository) : HttpInterceptor {
    override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse {
        // A url okhttp cannot parse is sent unchanged, with no cookies added and none stored from
        // the response.
        val url = request.url.toHttpUrlOrNull() ?: return chain.proceed(request)
        // The jar of the session's OkHttpClient is used, so GraphQL calls share the login cookies
        // of the other requests.
        val cookieJar = sessionRepository.getOkHttpClient().cookieJar
        val cookies = cookieJar.loadForRequest(url)
        val authorizedRequest = if (cookies.isEmpty()) {
            request
        } else {
            request.newBuilder()
                .addHeader("Cookie", cookies.joinToString("; ") { "${it.name}=${it.value}" })
                .build()
        }
        val response = chain.proceed(authorizedRequest)
        val setCookies = response.headers
            .filter { it.name.equals("Set-Cookie", ignoreCase = true) }
            .mapNotNull { Cookie.parse(url, it.value) }
        if (setCookies.isNotEmpty()) {
            cookieJar.saveFromResponse(url, setCookies)
        }
        return response
    }
}
