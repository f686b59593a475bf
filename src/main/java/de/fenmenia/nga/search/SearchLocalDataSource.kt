package de.fenmenia.nga.search

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Keeps the recent searches of all locales in [dataStore], newest first.
 */
class SearchLocalDataSource(val dataStore: DataStore<List<SearchEntry>>) {

    /** The recent searches made under [locale]. */
    suspend fun getHistory(locale: Locale): List<SearchEntry> =
        dataStore.data.first().filter { it.localeString == locale.toLanguageTag() }

    /** Puts [entry] first; an equal earlier entry is dropped so each term appears once. */
    suspend fun addToRecentSearches(entry: SearchEntry) {
        // Minus drops only the first equal entry, and this rule never lets a second one build up;
        // e.g. [b, a] plus a gives [a, b].
        dataStore.updateData { history -> listOf(entry) + (history - entry) }
    }

    suspend fun removeFromHistory(entry: SearchEntry) {
        // Removes the first equal entry; if there is none, the history is left unchanged.
        dataStore.updateData { history -> history - entry }
    }

    suspend fun clearHistory() {
        // Clears the history of every locale, not only the current one.
        dataStore.updateData { emptyList() }
    }
}

/**
 * Reads and writes the recent searches as a JSON list; an unreadable file is reported as corrupt.
 */
object SearchHistorySerializer : Serializer<List<SearchEntry>> {
    private val serializer = ListSerializer(SearchEntry.serializer())

    override val defaultValue: List<SearchEntry> = emptyList()

    override suspend fun readFrom(input: InputStream): List<SearchEntry> =
        try {
            // Only SerializationException is turned into a corruption; I/O errors while reading
            // pass through unchanged.
            Json.decodeFromString(serializer, input.readBytes().decodeToString())
        } catch (e: SerializationException) {
            throw CorruptionException("Cannot read search history", e)
        }

    override suspend fun writeTo(t: List<SearchEntry>, output: OutputStream) {
        output.write(Json.encodeToString(serializer, t).encodeToByteArray())
    }
}
