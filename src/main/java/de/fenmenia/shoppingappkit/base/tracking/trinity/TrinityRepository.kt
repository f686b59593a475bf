package de.fenmenia.shoppingappkit.base.tracking.trinity

import de.fenmenia.shoppingappkit.base.tracking._TrackingApiImpl
import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.TrinityEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class TrinityRepository(scope: CoroutineScope, private val trackingApi: _TrackingApiImpl) {

    /**
     * Unlimited capacity keeps senders from blocking while the consumer awaits the network.
     */
    private val eventChannel = Channel<TrinityEvent>(capacity = Channel.UNLIMITED)

    init {
        // Events are queued and forwarded to the tracking API one after another
        scope.launch {
            // One consumer loop, so events reach the tracking API one at a time in send order.
            for (event in eventChannel) {
                trackingApi.logEvent(
                    eventName = Long.MAX_VALUE.toString(),
                    schemaVersion = event.schemaVersion,
                    schemaName = event.schemaName,
                    eventPayload = event.attributes,
                )
            }
        }
    }

    fun sendTrinityEvent(trinityEvent: TrinityEvent) {
        // The channel is unlimited, so trySend never suspends and never fails for lack of space;
        // it fails only after the channel is closed, and that result is dropped.
        eventChannel.trySend(trinityEvent)
    }
}
