package de.fenmenia.nga.assortment

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import com.ralnenix.ogkit.assortment.api.NavigationEntry
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * Entries and the latest root share one DataStore file, so they are read and written together.
 */
class AssortmentLocalStorageImpl(
    private val dataStore: DataStore<AssortmentStorageData>,
    private val coroutineScope: CoroutineScope,
) : AssortmentLocalStorage {

    override suspend fun store(entry: NavigationEntry): String {
        // An entry without an id is keyed by its title, so two such entries with the same title
        // share one slot and the later replaces the earlier.
        val id = entry.id ?: entry.title
        // updateData runs writes one after another, so concurrent stores keep each other's
        // entries.
        dataStore.updateData { it.copy(entries = it.entries + (id to entry)) }
        return id
    }

    /**
     * Reads the current snapshot without waiting for later writes.
     */
    override suspend fun get(id: String): NavigationEntry? = dataStore.data.first().entries[id]

    override fun setLatestRootEntry(entry: NavigationEntry) {
        // Written on the given scope, so the write outlives the screen that selected the entry.
        coroutineScope.launch {
            dataStore.updateData { it.copy(latestRootEntry = entry) }
        }
    }

    override suspend fun getLatestRootEntry(): NavigationEntry? = dataStore.data.first().latestRootEntry
}

/**
 * What [AssortmentLocalStorageImpl] keeps: opened page entries by id and the root category last shown.
 */
@Serializable
data class AssortmentStorageData(
    val entries: Map<String, NavigationEntry> = emptyMap(),
    val latestRootEntry: NavigationEntry? = null,
)

/**
 * Reads and writes [AssortmentStorageData] as JSON; an unreadable file is reported as corrupt.
 */
object AssortmentStorageDataSerializer : Serializer<AssortmentStorageData> {
    /**
     * ignoreUnknownKeys lets a file that holds extra fields still load.
     */
    private val json = Json { ignoreUnknownKeys = true }

    override val defaultValue: AssortmentStorageData = AssortmentStorageData()

    override suspend fun readFrom(input: InputStream): AssortmentStorageData =
        try {
            // The whole file is read as UTF-8 text.
            json.decodeFromString(AssortmentStorageData.serializer(), input.readBytes().decodeToString())
        } catch (e: SerializationException) {
            // Only SerializationException becomes a CorruptionException; I/O errors pass through
            // unchanged.
            throw CorruptionException("Cannot read assortment data", e)
        }

    override suspend fun writeTo(t: AssortmentStorageData, output: OutputStream) {
        // Written as UTF-8 JSON; DataStore owns the stream and closes it.
        output.write(json.encodeToString(AssortmentStorageData.serializer(), t).encodeToByteArray())
    }
}
