package com.ralnenix.ogkit.network

import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import kotlinx.coroutines.flow.StateFlow
import retrofit2.Retrofit

/**
 * Hands out the [Retrofit] instance for the current base URL; [retrofitFor] returns the one instance kept per
 * base URL configuration, so a changed configuration gets a new instance.
 */
class RetrofitProvider(
    val baseUrl: StateFlow<BaseUrlFeatureConfiguration>,
    val okHttpClientProvider: OkHttpClientProvider,
    private val retrofitFor: suspend (BaseUrlFeatureConfiguration) -> Retrofit,
) {
    /**
     * baseUrl.value is read on every call, so each call follows the latest configuration without
     * collecting the flow.
     */
    suspend fun getRetrofit(): Retrofit = retrofitFor(baseUrl.value)
}
