package com.ralnenix.ogkit.network

import android.webkit.CookieManager
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.getConfigStateFlow
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.ralnenix.ogkit.base.configuration.features.BasicAuthFeatureConfiguration
import com.ralnenix.ogkit.base.getCoroutineScope
import com.ralnenix.ogkit.base.util.lenientJson
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType.Companion.toMediaType

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import org.koin.core.Koin
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.ext.getFullName
import retrofit2.Retrofit

private val mutex = Mutex()

private suspend inline fun Koin.baseUrlScope(configuration: BaseUrlFeatureConfiguration): Scope {
    // Scope id combines class name and configuration hash; equal configurations reuse one scope.
    val scopeId = "${BaseUrlFeatureConfiguration::class.getFullName()}@${configuration.hashCode()}"

    // A lock-free lookup first keeps the common path cheap; the mutex is taken only when the scope
    // is missing.
    return getScopeOrNull(scopeId = scopeId) ?: run {
        // Look up again under the lock so concurrent callers share one scope
        mutex.withLock {
            getScopeOrNull(scopeId = scopeId) ?: createScope(
                scopeId = scopeId,
                qualifier = TypeQualifier(BaseUrlFeatureConfiguration::class),
                source = null,
            )
        }
    }
}

/**
 * Contributes the network feature's Koin module: the OkHttp client with its cookie jar, headers and interceptors,
 * the session and one Retrofit instance per base URL configuration.
 */
class NetworkKoinModuleContributor : KoinModuleContributor {
    override fun module(): Module = module {
        single { SyncedCookieJar(CookieManager.getInstance()) }
        single { OkHttpClientProvider(get<SyncedCookieJar>(), get(), { getAll() }, { getAll() }) }
        single {
            RetrofitProvider(getConfigStateFlow<BaseUrlFeatureConfiguration>(), get()) { configuration ->
                getKoin().baseUrlScope(configuration).get()
            }
        }
        // Branches 24 to 29 of KoinDefinitionLambda, written out here: that class does not compile while its
        // gallery and inbox branches lack their classes.
        single { SslOkHttpConfigurator() }
        single {
            BasicAuthNetworkInterceptorContributor(
                getConfigStateFlow<BasicAuthFeatureConfiguration>(),
                getConfigStateFlow<BaseUrlFeatureConfiguration>(),
            )
        } bind NetworkInterceptorContributor::class
        single {
            SessionRepository(
                getConfigStateFlow<BaseUrlFeatureConfiguration>(),
                get(),
                get(),
                get(),
                getCoroutineScope(Dispatchers.Default),
                getConfigStateFlow<SessionFeatureConfiguration>(),
            )
        }
        // One Retrofit per base URL scope, built with the base URL current when the scope is first asked.
        scope<BaseUrlFeatureConfiguration> {
            scoped {
                val retrofitProvider = get<RetrofitProvider>()
                Retrofit.Builder()
                    .baseUrl(retrofitProvider.baseUrl.value.api)
                    .addConverterFactory(lenientJson.asConverterFactory("application/json".toMediaType()))
                    .client(retrofitProvider.okHttpClientProvider.okHttpClient)
                    .build()
            }
        }
        single<SessionProvider> { DefaultSessionProvider() }
        single<NetworkHeaderProvider> { DefaultHeaderProvider() }
    }
}
