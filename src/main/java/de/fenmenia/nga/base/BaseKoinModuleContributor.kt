package de.fenmenia.nga.base

import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BasicAuthFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.getConfigStateFlow
import com.ralnenix.ogkit.customer.CustomerRepository
import com.ralnenix.ogkit.navigation.UrlHandler
import com.ralnenix.ogkit.network.OkHttpClientProvider
import de.fenmenia.nga.base.corporate.CorporateUrlHandler
import de.fenmenia.nga.base.shoppingappkit.AndroidApplicationConfig
import de.fenmenia.nga.base.shoppingappkit.AndroidNetworkConfig
import de.fenmenia.nga.base.wishlist.WishlistRepository
import de.fenmenia.nga.base.wishlist.WishlistRetrofitDataSource
import de.fenmenia.shoppingappkit.base.ValidationResultConverterFactory
import de.fenmenia.shoppingappkit.base.banderole._BanderoleApiImpl
import de.fenmenia.shoppingappkit.base.configureHttpClient
import de.fenmenia.shoppingappkit.base.tracking.AppIdsRepository
import de.fenmenia.shoppingappkit.base.tracking.LandmarkRepository
import de.fenmenia.shoppingappkit.base.tracking._TrackingApiImpl
import de.fenmenia.shoppingappkit.base.tracking.trinity.TrinityRepository
import de.fenmenia.shoppingappkit.cart.CartRepository
import de.fenmenia.shoppingappkit.cart._CartApiImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import de.fenmenia.shoppingappkit.foryou.ForYouRepository
import de.fenmenia.shoppingappkit.foryou._ForYouApiImpl
import de.fenmenia.shoppingappkit.mybonprix.MyFenmeniaRepository
import de.fenmenia.shoppingappkit.mybonprix._MyFenmeniaAPIImpl
import de.fenmenia.shoppingappkit.mybonprix._NewsletterAPIImpl
import de.fenmenia.shoppingappkit.wishlist._WishlistApiImpl

import com.ralnenix.ogkit.base.koin.KoinModuleContributor
import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp
import org.koin.dsl.bind
import org.koin.dsl.module

class BaseKoinModuleContributor : KoinModuleContributor {
    companion object {
    }

    /**
     * Four modules in this order, one per lambda of the compiled form (branch 12 of
     * BrameViewModelExternalSyntheticLambda0, then HttpClientExternalSyntheticLambda1 8, 16 and 19, a
     * class missing from the tree: those three write out the Ktor definitions of
     * VideofeedKtExternalSyntheticLambda3 no other module registers, split by area).
     */
    override fun modules() = buildList {
        // BrameViewModelExternalSyntheticLambda0(12), its BanderoleKtExternalSyntheticLambda5 branches 24-28.
        // The accessibility service and the installation data (branches 21-23) are registered by the app module,
        // FenmeniaKoinModuleContributor.
        add(module {
            factory { CorporateUrlHandler(getConfigStateFlow()) } bind UrlHandler::class
            factory { WishlistRetrofitDataSource(get()) }
            factory { WishlistRepository(get(), get<CustomerRepository>()) }
            factory {
                AndroidNetworkConfig(
                    get(),
                    getConfigStateFlow<BaseUrlFeatureConfiguration>(),
                    getConfigStateFlow<BasicAuthFeatureConfiguration>(),
                    get(),
                )
            }
            factory {
                get<CustomerRepository>()
                AndroidApplicationConfig()
            }
        })
        // HttpClientExternalSyntheticLambda1(8): the engine, the Ktor client and Ktorfit (VideofeedKtExternalSyntheticLambda3
        // branches 17, 9, 10).
        // The client's default request carries the base URL of BaseUrlFeatureConfiguration.api (configureHttpClient),
        // so Ktorfit gets no base URL of its own.
        add(module {
            // The engine's OkHttp client is built on the app's shared one: its cookies, headers and interceptors.
            single<HttpClientEngine> { OkHttp.create { preconfigured = get<OkHttpClientProvider>().okHttpClient } }
            single {
                val config = get<AndroidNetworkConfig>()
                HttpClient(get<HttpClientEngine>()) { configureHttpClient(config) }
            }
            single {
                Ktorfit.Builder()
                    .httpClient(get<HttpClient>())
                    .converterFactories(ValidationResultConverterFactory())
                    .build()
            }
        })
        // HttpClientExternalSyntheticLambda1(16): the shoppingappkit base APIs (VideofeedKtExternalSyntheticLambda3
        // branches 11-13, 15, 16);
        // BanderoleRepository (branch 14) is registered by the banderole module.
        add(module {
            factory { get<Ktorfit>().let { _TrackingApiImpl(it.baseUrl, it.httpClient, KtorfitConverterHelper(it)) } }
            factory {
                // Its API is resolved though the repository does not keep it.
                get<_TrackingApiImpl>()
                LandmarkRepository()
            }
            factory { get<Ktorfit>().let { _BanderoleApiImpl(it.baseUrl, it.httpClient, KtorfitConverterHelper(it)) } }
            factory { AppIdsRepository(get()) }
            // Branch 16: one repository, so all Trinity events go through one queue and one sending loop.
            single { TrinityRepository(CoroutineScope(SupervisorJob() + Dispatchers.Default), get<_TrackingApiImpl>()) }
        })
        // HttpClientExternalSyntheticLambda1(19): the feature APIs and their repositories (VideofeedKtExternalSyntheticLambda3
        // branches 20-28). Ktorfit has no base URL of its own, so the APIs that read their service's base URL (GET "") are
        // given their service's path below the API base: the cart, the wishlist and the For You page.
        add(module {
            factory { get<Ktorfit>().let { _CartApiImpl("cart/", it.httpClient, KtorfitConverterHelper(it)) } }
            factory {
                // Branch 21: its API, the application config and the landmark repository are resolved, not kept.
                get<_CartApiImpl>()
                get<AndroidApplicationConfig>()
                get<LandmarkRepository>()
                CartRepository()
            }
            factory { get<Ktorfit>().let { _ForYouApiImpl("for-you/", it.httpClient, KtorfitConverterHelper(it)) } }
            factory { ForYouRepository(get<_ForYouApiImpl>()) }
            factory { get<Ktorfit>().let { _MyFenmeniaAPIImpl(it.baseUrl, it.httpClient, KtorfitConverterHelper(it)) } }
            factory { get<Ktorfit>().let { _NewsletterAPIImpl(it.baseUrl, it.httpClient, KtorfitConverterHelper(it)) } }
            factory { MyFenmeniaRepository(get(), get()) }
            factory { get<Ktorfit>().let { _WishlistApiImpl("wishlist/", it.httpClient, KtorfitConverterHelper(it)) } }
            factory { de.fenmenia.shoppingappkit.wishlist.WishlistRepository(get<_WishlistApiImpl>()) }
        })
    }
}
