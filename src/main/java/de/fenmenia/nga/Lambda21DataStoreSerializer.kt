/*
 * Serializer for SavedPushOptInState that hands every read to JsonDataStoreReader and every write
 * to JsonDataStoreWriter, each run through withContext on Dispatchers.IO.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package de.fenmenia.nga

import androidx.datastore.core.Serializer
import androidx.datastore.core.UncloseableOutputStream
import com.ralnenix.ogkit.push.data.SavedPushOptInState
import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class Lambda21DataStoreSerializer(val defaultState: SavedPushOptInState, val id: Int) : Serializer<SavedPushOptInState> {
    /**
     * DataStore returns this when a store has no data yet. It is defaultState for every id.
     */
    override val defaultValue: SavedPushOptInState
        get() = when (id) {
            0 -> defaultState
            else -> defaultState
        }

    override suspend fun readFrom(stream: InputStream): SavedPushOptInState {
        return when (id) {
            // The stream must be a FileInputStream, or the cast throws ClassCastException. Id 0
            // passes 8 as the last argument, and any other id passes 5.
            0 -> withContext(Dispatchers.IO, JsonDataStoreReader(stream as FileInputStream, null, 8) as suspend CoroutineScope.() -> SavedPushOptInState)
            else -> withContext(Dispatchers.IO, JsonDataStoreReader(stream as FileInputStream, null, 5) as suspend CoroutineScope.() -> SavedPushOptInState)
        }
    }

    override suspend fun writeTo(t: SavedPushOptInState, stream: OutputStream): Unit {
        when (id) {
            // The stream must be an UncloseableOutputStream, or the cast throws. The writer
            // block's result is discarded, so writeTo yields Unit.
            0 -> withContext(Dispatchers.IO, JsonDataStoreWriter(t, stream as UncloseableOutputStream, null, 8) as suspend CoroutineScope.() -> Any?)
            else -> withContext(Dispatchers.IO, JsonDataStoreWriter(t, stream as UncloseableOutputStream, null, 5) as suspend CoroutineScope.() -> Any?)
        }
    }
}
