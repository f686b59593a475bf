package de.fenmenia.nga.api

import com.apollographql.apollo.api.http.HttpRequest
import com.apollographql.apollo.api.http.HttpResponse
import com.apollographql.apollo.network.http.HttpInterceptor
import com.apollographql.apollo.network.http.HttpInterceptorChain

/**
 * Keeps the session the GraphQL router opens: the cookies its responses set are sent with the following requests
 * of the same client.
 */
class SessionInterceptor : HttpInterceptor {
    /**
     * Cookie name to value, held in memory for this instance only.
     */
    private val sessionCookies = mutableMapOf<String, String>()

    override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse {
        // For example, {sid=abc, lb=2} becomes "sid=abc; lb=2"; empty while no cookie has been
        // set.
        val cookies = synchronized(sessionCookies) { sessionCookies.entries.joinToString("; ") { "${it.key}=${it.value}" } }
        val sessionRequest = if (cookies.isEmpty()) {
            request
        } else {
            // Cookies already on the request come first and stay in the same header.
            val existing = request.headers.filter { it.name.equals("Cookie", ignoreCase = true) }.map { it.value }
            // All earlier Cookie headers are replaced by this single merged one.
            request.newBuilder()
                .headers(request.headers.filterNot { it.name.equals("Cookie", ignoreCase = true) })
                .addHeader("Cookie", (existing + cookies).joinToString("; "))
                .build()
        }
        val response = chain.proceed(sessionRequest)
        // Only the name=value part before the first ';' is kept, so attributes such as Path or
        // Expires are ignored.
        response.headers
            .filter { it.name.equals("Set-Cookie", ignoreCase = true) }
            .map { it.value.substringBefore(';') }
            .filter { it.contains('=') }
            .forEach { cookie ->
                synchronized(sessionCookies) {
                    // Splits at the first '=': "a=b=c" stores name "a", value "b=c". A later
                    // cookie with the same name replaces the value.
                    sessionCookies[cookie.substringBefore('=').trim()] = cookie.substringAfter('=').trim()
                }
            }
        return response
    }
}
