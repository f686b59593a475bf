/*
 * Queues tracking events and forwards them to the tracking API from one coroutine, launched in the
 * given scope when the repository is built. sendTrinityEvent only enqueues and never suspends. The
 * loop takes events in the order they were queued and sends each one as a JSON body that holds its
 * schema version and its attributes, which toJson converts recursively.
 */
package de.fenmenia.shoppingappkit.base.tracking.trinity

import de.fenmenia.shoppingappkit.base.tracking._TrackingApiImpl
import de.fenmenia.shoppingappkit.base.tracking.trinity.trinityEvents.TrinityEvent

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class TrinityRepository(scope: CoroutineScope, private val trackingApi: _TrackingApiImpl) {

    private val eventChannel = Channel<TrinityEvent>(capacity = Channel.UNLIMITED)

    init {
        // Events are queued and forwarded to the tracking API one after another
        scope.launch {
            for (event in eventChannel) {
                try {
                    // The timestamp is read when the event is sent, not when it was queued. For a
                    // CarouselItemsEvent.Click the body is {"schemaVersion":14,"payload":{...}}.
                    trackingApi.writeTrinityEvent(
                        name = event.schemaName,
                        timestamp = System.currentTimeMillis(),
                        body = JsonObject(
                            mapOf("schemaVersion" to JsonPrimitive(event.schemaVersion), "payload" to event.attributes.toJson()),
                        ),
                    )
                } catch (e: CancellationException) {
                    // CancellationException is itself an Exception, so without this rethrow the
                    // catch below would swallow cancellation of the scope.
                    throw e
                } catch (e: Exception) {
                    // A failed request drops only this event; the loop goes on with the next one.
                }
            }
        }
    }

    fun sendTrinityEvent(trinityEvent: TrinityEvent) {
        eventChannel.trySend(trinityEvent)
    }
}

/** The event attributes (strings, numbers, booleans, nested maps and lists) as JSON. */
private fun Any?.toJson(): JsonElement = when (this) {
    // Strings reach the else branch and become JSON strings, and map keys are turned into strings,
    // so mapOf(1 to true) becomes {"1":true}.
    null -> JsonNull
    is JsonElement -> this
    is Number -> JsonPrimitive(this)
    is Boolean -> JsonPrimitive(this)
    is Map<*, *> -> JsonObject(entries.associate { (key, value) -> key.toString() to value.toJson() })
    is Iterable<*> -> JsonArray(map { it.toJson() })
    else -> JsonPrimitive(toString())
}
