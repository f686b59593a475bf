package com.ralnenix.ogkit.network

import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Builds the one [OkHttpClient] the app's REST calls share: cookies go through [cookieJar], every request carries
 * the headers of [headerProvider], and the contributed interceptors are added as application and network
 * interceptors. The contributors are asked for when the client is first built, as some of them (such as the
 * session reset) need the session, which needs this provider.
 */
class OkHttpClientProvider(
    private val cookieJar: CookieJar,
    private val headerProvider: NetworkHeaderProvider,
    private val applicationInterceptorContributors: () -> List<ApplicationInterceptorContributor>,
    private val networkInterceptorContributors: () -> List<NetworkInterceptorContributor>,
) {
    /**
     * The client is built once on first access. The contributor lambdas run only then, so anything
     * they would return later is never added.
     */
    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .cookieJar(cookieJar)
            // The headers are read for each request, so a changed configuration reaches the next call.
            .addInterceptor(
                Interceptor { chain ->
                    val requestBuilder = chain.request().newBuilder()
                    // header() replaces any existing value with the same name, so the provider's
                    // headers override ones the caller set on the request.
                    headerProvider.getHeaders().forEach { (name, value) -> requestBuilder.header(name, value) }
                    chain.proceed(requestBuilder.build())
                },
            )
            .apply { applicationInterceptorContributors().forEach { addInterceptor(it.interceptor) } }
            .apply { networkInterceptorContributors().forEach { addNetworkInterceptor(it.interceptor) } }
            .build()
    }
}
