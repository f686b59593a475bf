/*
 * Implements session activation as a health check of Dispatchers.Default followed by a
 * tracking-consent update. activateSession reads the timeout from the first config emission, runs
 * a heartbeat flow that must switch onto Dispatchers.Default within that time, and retries a
 * timed-out heartbeat once. The final catch absorbs every heartbeat failure, so the consent update
 * runs whether or not the check passed.
 */
package de.fenmenia.nga.base.network

import android.net.Uri
import com.google.firebase.perf.FirebasePerformance
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.network.OkHttpClientProvider
import com.ralnenix.ogkit.network.SessionProvider
import de.fenmenia.nga.base.tracking.FenmeniaTrackingConsent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import timber.log.Timber

class FenmeniaSessionProvider(
    private val okHttpClientProvider: OkHttpClientProvider,
    private val trackingConsent: FenmeniaTrackingConsent,
    private val firebasePerformance: FirebasePerformance,
    private val baseUrl: StateFlow<BaseUrlFeatureConfiguration>,
    private val sessionProviderConfig: Flow<SessionProviderFeatureConfig>,
) : SessionProvider {

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun activateSession(primaryUri: Uri, secondaryUri: Uri) {
        // first() suspends until the config flow emits, so activation waits until a configuration
        // is available.
        val timeout = sessionProviderConfig.first().timeout
        // Each collection runs this block afresh, which is what lets retry repeat the heartbeat.
        flow<Unit> {
            // Heartbeat: Dispatchers.Default has to respond within the configured timeout
            withTimeout(timeout) {
                withContext(Dispatchers.Default) { }
            }
        }
            .catch { exception ->
                Timber.e(
                    exception,
                    "An exception occurred during the initialization of the session",
                )
                // Rethrowing after logging lets retry and the last catch still see the failure, so
                // two timeouts produce two error logs.
                throw exception
            }
            .retry(1) { source ->
                source is TimeoutCancellationException
            }
            .catch { throwable ->
                if (throwable is TimeoutCancellationException) {
                    // Reached only after both attempts timed out; other exceptions are not retried
                    // and are dropped here with no second log.
                    Timber.w(
                        message = "Did not receive expected heartbeat signal emitted " +
                                "on Dispatchers.Default. This might indicate that some threads of " +
                                "Dispatchers.Default are deadlocked. One reason for this can be " +
                                "the use of runBlocking. Here are the current relevant thread states:\n" +
                                Thread.getAllStackTraces().keys
                                    .filter { thread ->
                                        thread.name.contains("DefaultDispatcher")
                                    }
                                    .sortedBy { thread ->
                                        thread.state
                                    }.joinToString(separator = "\n") { thread ->
                                        "${thread.name} - ${thread.state}"
                                    },
                    )
                }
            }
            .collect()
        // Runs even when the heartbeat failed twice, because the last catch swallowed the error.
        trackingConsent.updateTrackingConsent()
    }

    companion object
}
