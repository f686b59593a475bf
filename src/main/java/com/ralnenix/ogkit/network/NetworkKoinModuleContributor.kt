package com.ralnenix.ogkit.network

import android.webkit.CookieManager
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.getConfigStateFlow
import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import com.ralnenix.ogkit.gallery.KoinDefinitionLambda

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
        single { KoinDefinitionLambda(24)(this, it) as SslOkHttpConfigurator }
        single { KoinDefinitionLambda(25)(this, it) as BasicAuthNetworkInterceptorContributor } bind
            NetworkInterceptorContributor::class
        single { KoinDefinitionLambda(26)(this, it) as SessionRepository }
        // One Retrofit per base URL scope, built with the base URL current when the scope is first asked.
        scope<BaseUrlFeatureConfiguration> {
            scoped { KoinDefinitionLambda(27)(this, it) as Retrofit }
        }
        single<SessionProvider> { KoinDefinitionLambda(28)(this, it) as DefaultSessionProvider }
        single<NetworkHeaderProvider> { KoinDefinitionLambda(29)(this, it) as DefaultHeaderProvider }
    }
}
