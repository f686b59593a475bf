package com.ralnenix.ogkit.base

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStoreFile
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import timber.log.Timber

/** Id of the selected tenant, as stored in the "tenant_id" data store. */
typealias TenantId = String

/** The older store of the selected environment: the tenant's web base URL with '/', '.' and ':' as '_'. */
typealias Environment = String

/**
 * A [DataStore] kept as JSON in the file [name] of the app's data store directory. A file that does
 * not decode is replaced by [defaultValue].
 */
inline fun <reified T> Context.jsonDataStore(
    name: String,
    defaultValue: T,
    migrations: List<DataMigration<T>> = emptyList(),
): DataStore<T> = DataStoreFactory.create(
    serializer = JsonDataStoreSerializer(defaultValue, serializer<T>()),
    corruptionHandler = ReplaceFileCorruptionHandler { defaultValue },
    migrations = migrations,
    produceFile = { applicationContext.dataStoreFile(name) },
)

/** A JSON [DataStore] that holds null until something is stored. */
inline fun <reified T : Any> Context.jsonDataStore(
    name: String,
    migrations: List<DataMigration<T?>> = emptyList(),
): DataStore<T?> = jsonDataStore<T?>(name, null, migrations)

/**
 * Turns a bad file into a CorruptionException, so the ReplaceFileCorruptionHandler writes
 * defaultValue in its place.
 */
class JsonDataStoreSerializer<T>(
    override val defaultValue: T,
    private val serializer: KSerializer<T>,
) : Serializer<T> {

    // The whole file is read into memory as one string.
    override suspend fun readFrom(input: InputStream): T = withContext(Dispatchers.IO) {
        try {
            Json.decodeFromString(serializer, input.bufferedReader().readText())
        } catch (serialization: SerializationException) {
            // Only SerializationException is converted; other exceptions reach DataStore as they
            // are.
            Timber.i(serialization, "Error with local json")
            throw CorruptionException("Error with local json", serialization)
        }
    }

    override suspend fun writeTo(t: T, output: OutputStream) = withContext(Dispatchers.IO) {
        // The stream belongs to DataStore, so it is flushed but not closed.
        output.writer().buffered().let {
            // The default Json is strict, unlike lenientJson: a stored object with keys the class
            // lacks counts as corrupt and is reset.
            it.write(Json.encodeToString(serializer, t))
            it.flush()
        }
    }
}
