package com.ralnenix.ogkit.network

import android.net.Uri
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.OkHttpClient
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.TimeMark
import kotlin.time.TimeSource

/**
 * Keeps the shop session alive: every network access first makes sure a session was activated through
 * [sessionProvider] within the configured session timeout.
 */
class SessionRepository(
    private val baseUrl: StateFlow<BaseUrlFeatureConfiguration>,
    private val sessionProvider: SessionProvider,
    private val okHttpClientProvider: OkHttpClientProvider,
    private val retrofitProvider: RetrofitProvider,
    coroutineScope: CoroutineScope,
    private val sessionFeatureConfiguration: StateFlow<SessionFeatureConfiguration>,
) {
    private val mutex = Mutex()

    /** When the session was last activated; null until the first activation and after a reset. */
    @Volatile
    private var lastActivation: TimeMark? = null

    init {
        // A session belongs to one shop, so a new base URL needs a new one.
        baseUrl.drop(1).onEach { resetSession() }.launchIn(coroutineScope)
    }

    /**
     * Activates the session unless the session feature is switched off or it was activated within the session
     * timeout; concurrent callers wait for one activation.
     */
    suspend fun ensureSessionIsActive() {
        mutex.withLock {
            val timeout = sessionFeatureConfiguration.value.sessionTimeout.milliseconds
            val activation = lastActivation
            if (sessionFeatureConfiguration.value.isEnabled && (activation == null || activation.elapsedNow() >= timeout)) {
                val configuration = baseUrl.value
                sessionProvider.activateSession(Uri.parse(configuration.web), Uri.parse(configuration.api))
                if (baseUrl.value == configuration) {
                    lastActivation = TimeSource.Monotonic.markNow()
                }
            }
        }
    }

    /** Forgets the active session, so the next access activates a new one. */
    fun resetSession() {
        lastActivation = null
    }

    suspend fun getOkHttpClient(): OkHttpClient {
        ensureSessionIsActive()
        return okHttpClientProvider.okHttpClient
    }

    suspend fun <T> getApi(service: Class<T>): T {
        ensureSessionIsActive()
        return retrofitProvider.getRetrofit().create(service)
    }

    suspend inline fun <reified T> getApi(): T = getApi(T::class.java)

    /**
     * An empty companion lets extension members be called as SessionRepository.x().
     */
    companion object

}
