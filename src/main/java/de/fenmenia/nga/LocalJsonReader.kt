/*
 * Decodes a value of type T from a JSON file stream, reporting malformed content as a DataStore
 * CorruptionException.
 */
package de.fenmenia.nga

import androidx.datastore.core.CorruptionException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import timber.log.Timber
import java.io.FileInputStream
import kotlin.io.readText

class LocalJsonReader<T>(
    private val input: FileInputStream,
    private val serializer: KSerializer<T>,
) {


    suspend fun read(): T {
        try {
            // The default Json configuration is used, so unknown keys also fail decoding and land
            // in the catch below.
            return Json.decodeFromString(
                serializer, input.bufferedReader().readText()
            )
        } catch (serialization: SerializationException) {
            Timber.i("Error with local json", serialization)
            // Only decoding errors are converted; I/O errors from reading the stream propagate
            // unchanged.
            throw CorruptionException("Error with local json", serialization)
        }
    }

}
