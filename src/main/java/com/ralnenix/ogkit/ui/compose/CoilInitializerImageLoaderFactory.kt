/*
 * Builds Coil's singleton image loader so that network images are fetched through an OkHttp client
 * set up from the initializer's network engine. The factory keeps the application context and the
 * initializer, and each loader it makes reads the engine anew.
 */
package com.ralnenix.ogkit.ui.compose

import android.content.Context
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.network.CacheStrategy
import coil3.network.NetworkFetcher
import coil3.network.okhttp.asNetworkClient
import coil3.util.DebugLogger
import coil3.util.Logger
import okhttp3.OkHttpClient

internal class CoilInitializerImageLoaderFactory(
    private val appContext: Context,
    private val initializer: CoilInitializer,
) : SingletonImageLoader.Factory {

    override fun newImageLoader(context: Context): ImageLoader {
        // Each call of callFactory builds a new OkHttpClient, reading initializer.networkEngine at
        // that moment rather than when the factory was created.
        val callFactory = { OkHttpClient.Builder().applyEngine(initializer.networkEngine).build() }
        // The builder uses the stored appContext, and the context passed in is ignored.
        return ImageLoader.Builder(appContext)
            .components {
                add(
                    NetworkFetcher.Factory(
                        networkClient = { callFactory().asNetworkClient() },
                        cacheStrategy = { CacheStrategy.DEFAULT },
                    ),
                )
            }
            .logger(DebugLogger(minLevel = Logger.Level.Error))
            .build()
    }
}
