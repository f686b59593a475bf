package com.ralnenix.ogkit.tracking.api.consent

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import java.io.InputStream
import java.io.OutputStream

/**
 * Stores [TrackingConsentState] as JSON; [defaultValue] stands in while no file exists, and an unreadable file
 * raises [CorruptionException] so the store's corruption handler can replace it.
 */
internal class TrackingConsentStateSerializer(
    override val defaultValue: TrackingConsentState,
) : Serializer<TrackingConsentState> {

    override suspend fun readFrom(input: InputStream): TrackingConsentState =
        try {
            Json.decodeFromString(TrackingConsentState.serializer(), input.readBytes().decodeToString())
        } catch (exception: SerializationException) {
            throw CorruptionException("Unreadable tracking consent", exception)
        }

    override suspend fun writeTo(t: TrackingConsentState, output: OutputStream) {
        output.write(Json.encodeToString(TrackingConsentState.serializer(), t).encodeToByteArray())
    }
}
