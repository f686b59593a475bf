/*
 * Builds the app's HTTP client, Retrofit and session layers for tests from a JSON base URL
 * configuration. The decoded configuration sits in one flow that the basic auth contributor, the
 * Retrofit provider and the session repository all share. The OkHttp client gets its interceptor
 * contributors through lambdas. That way the reset contributor, which needs the session repository
 * and so is built last, can still be wired into a client built before it.
 */
package com.ralnenix.ogkit.network

import android.webkit.CookieManager
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BasicAuthFeatureConfiguration
import com.ralnenix.ogkit.base.util.lenientJson
import de.fenmenia.nga.base.network.ResetSessionAfterUnauthorizedResponseInterceptorContributor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import java.util.concurrent.ConcurrentHashMap

/**
 * The network stack joined as NetworkKoinModuleContributor (KoinDefinitionLambda 24-29) and FenmeniaKoinDefinitions
 * (case 8, the session reset) join it, with the base URL configuration [baseUrlConfiguration] (JSON).
 */
class StandInNetwork(
    baseUrlConfiguration: String,
    scope: CoroutineScope,
    headerProvider: NetworkHeaderProvider = DefaultHeaderProvider(),
    sessionProvider: SessionProvider = DefaultSessionProvider(),
    basicAuth: BasicAuthFeatureConfiguration = BasicAuthFeatureConfiguration(),
    session: SessionFeatureConfiguration = SessionFeatureConfiguration(),
) {
    val baseUrl = MutableStateFlow(lenientJson.decodeFromString<BaseUrlFeatureConfiguration>(baseUrlConfiguration))
    private val basicAuthContributor = BasicAuthNetworkInterceptorContributor(MutableStateFlow(basicAuth), baseUrl)
    val okHttpClientProvider: OkHttpClientProvider = OkHttpClientProvider(
        SyncedCookieJar(CookieManager.getInstance()), headerProvider, { listOf(resetContributor) }, { listOf(basicAuthContributor) },
    )
    /**
     * One Retrofit per configuration: getOrPut on the concurrent map builds it on the first
     * request and reuses it on later ones.
     */
    private val retrofits = ConcurrentHashMap<BaseUrlFeatureConfiguration, Retrofit>()
    /**
     * The builder reads the API URL and the client back through retrofitProvider, which is already
     * assigned by the time the lambda first runs.
     */
    val retrofitProvider: RetrofitProvider = RetrofitProvider(baseUrl, okHttpClientProvider) { configuration ->
        retrofits.getOrPut(configuration) {
            Retrofit.Builder()
                .baseUrl(retrofitProvider.baseUrl.value.api)
                .addConverterFactory(lenientJson.asConverterFactory("application/json".toMediaType()))
                .client(retrofitProvider.okHttpClientProvider.okHttpClient)
                .build()
        }
    }
    val sessionRepository: SessionRepository = SessionRepository(
        baseUrl, sessionProvider, okHttpClientProvider, retrofitProvider, scope, MutableStateFlow(session),
    )
    /**
     * Must come after sessionRepository, which its initializer reads. The client's lambda above
     * reads this property only when it is called, so that lambda must not be called before
     * construction ends.
     */
    val resetContributor: ResetSessionAfterUnauthorizedResponseInterceptorContributor = ResetSessionAfterUnauthorizedResponseInterceptorContributor(sessionRepository)
}
