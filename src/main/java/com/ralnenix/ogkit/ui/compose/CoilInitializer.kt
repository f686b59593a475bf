package com.ralnenix.ogkit.ui.compose

import android.content.Context
import androidx.startup.Initializer
import coil3.SingletonImageLoader
import com.ralnenix.ogkit.network.OkHttpClientProvider
import okhttp3.OkHttpClient
import org.koin.mp.KoinPlatform

/**
 * Sets Coil's singleton image loader factory at app start, so images load through the app's own HTTP client
 * (its cookies, headers and interceptors).
 */
class CoilInitializer : Initializer<Unit> {
    /** The app's client, read from Koin when Coil asks for a network client. */
    val networkEngine: OkHttpClient
        get() = KoinPlatform.getKoin().get<OkHttpClientProvider>().okHttpClient

    override fun create(context: Context) {
        // The factory runs only when Coil needs a loader, so Koin is read then, not at startup.
        SingletonImageLoader.setSafe(CoilInitializerImageLoaderFactory(context.applicationContext, this))
    }

    /**
     * No startup dependencies, since Koin is not read during create.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> = mutableListOf()
}

/** Takes over the engine's cookie jar and interceptors. */
internal fun OkHttpClient.Builder.applyEngine(engine: OkHttpClient): OkHttpClient.Builder = apply {
    // Only the cookie jar and interceptors are taken over; the engine's other client settings are
    // not.
    cookieJar(engine.cookieJar)
    engine.interceptors.forEach { addInterceptor(it) }
    engine.networkInterceptors.forEach { addNetworkInterceptor(it) }
}
