package com.ralnenix.ogkit.inbox.airship.data

import com.ralnenix.ogkit.airship.AirshipProvider
import com.urbanairship.messagecenter.Inbox

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A data source that provides access to the Airship Inbox.
 *
 * This class is responsible for:
 * - Providing lazy access to the Airship Inbox.
 * - Observing configuration changes to refresh the message list.
 * - Providing a stream of inbox messages and a method to trigger a remote fetch.
 *
 * @property airshipProvider Provides access to the Airship instance.
 * @property config A flow providing the current configuration.
 * @param scope The coroutine scope used to share the message flow and launch background tasks.
 */
class AirshipInboxDataSource(
    val airshipProvider: AirshipProvider,
    val config: StateFlow<*>,
    scope: CoroutineScope,
) {
    /**
     * Lazy so the Airship instance is only touched on first use, not when Koin builds this object.
     */
    val inbox: Inbox by lazy { airshipProvider.instance.inbox }
    /**
     * A timestamp is used so each write differs from the last; a StateFlow drops equal values and
     * would skip the refresh.
     */
    val updateFlow = MutableStateFlow(System.currentTimeMillis())

    /**
     * Re-reads the inbox on every tick. Replay of one hands late subscribers the latest list
     * without a new read.
     */
    val messages = updateFlow
        .map { inbox.getMessages() }
        .shareIn(scope, SharingStarted.Lazily, replay = 1)

    init {
        // Refresh the message list whenever the configuration changes
        scope.launch {
            config.collect {
                updateFlow.value = System.currentTimeMillis()
            }
        }
    }

    /**
     * Bridges the callback fetch into a suspend call that returns whether the fetch succeeded.
     */
    suspend fun fetchMessages(): Boolean = suspendCancellableCoroutine<Boolean> { cont ->
        val cancelable = inbox.fetchMessages { success ->
            cont.resume(success)
        }
        // Cancelling the caller also cancels the pending Airship request.
        cont.invokeOnCancellation {
            cancelable.cancel()
        }
    }
}
