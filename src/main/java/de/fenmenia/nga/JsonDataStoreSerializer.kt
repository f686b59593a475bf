@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package de.fenmenia.nga

import androidx.datastore.core.Serializer
import androidx.datastore.core.UncloseableOutputStream
import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A DataStore [Serializer] that reads and writes through [JsonDataStoreReader] and [JsonDataStoreWriter] with
 * [classId] (their table of stored types); [defaultValue] stands in while no file exists.
 */
internal class JsonDataStoreSerializer<T>(
    override val defaultValue: T,
    private val classId: Int,
) : Serializer<T> {

    /**
     * DataStore must hand in a FileInputStream; any other InputStream fails this cast with
     * ClassCastException. The reading runs on Dispatchers.IO.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun readFrom(input: InputStream): T =
        withContext(Dispatchers.IO, JsonDataStoreReader(input as FileInputStream, null, classId) as suspend CoroutineScope.() -> T)

    /**
     * The output must be DataStore's UncloseableOutputStream or the cast throws; the writer's
     * result is dropped.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun writeTo(t: T, output: OutputStream) {
        withContext(
            Dispatchers.IO,
            JsonDataStoreWriter(t, output as UncloseableOutputStream, null, classId) as suspend CoroutineScope.() -> Any?,
        )
    }
}
