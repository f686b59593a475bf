package de.fenmenia.nga.api

import com.apollographql.apollo.api.http.HttpRequest
import com.apollographql.apollo.api.http.HttpResponse
import com.apollographql.apollo.network.http.HttpInterceptor
import com.apollographql.apollo.network.http.HttpInterceptorChain

/**
 * Names the calling platform and app version to the GraphQL router, in the router's client-awareness headers.
 */
class PlatformInterceptor(private val version: String?) : HttpInterceptor {
    /**
     * The client name is always "android"; without a version, the version header is left out.
     */
    override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse =
        chain.proceed(
            request.newBuilder()
                .addHeader("apollographql-client-name", "android")
                .apply { version?.let { addHeader("apollographql-client-version", it) } }
                .build(),
        )
}
