/*
 * Checks the recent searches store on a DataStore kept in a temp file: a new entry goes first, a
 * term searched again moves to the front instead of being stored twice, reads are filtered by the
 * locale's tag, and entries can be removed one by one or all at once.
 */
package de.fenmenia.nga.search

import android.app.Application
import androidx.datastore.core.DataStoreFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.util.Locale

/** The recent searches as the search dialog keeps them: stored newest first, once each, per locale, and deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchLocalDataSourceTest {
    /**
     * SupervisorJob keeps one failing child from cancelling the scope; tearDown cancels it so the
     * DataStore's coroutines end with the test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Deleted at once, so the DataStore starts without a file, which is an empty history, and
     * creates it on the first write.
     */
    private val file = File.createTempFile("search_history", ".json").apply { delete() }

    @After
    fun tearDown() {
        scope.cancel()
        file.delete()
    }

    @Test
    fun historyIsStoredNewestFirstPerLocaleAndDeleted() = runBlocking {
        val history = SearchLocalDataSource(DataStoreFactory.create(SearchHistorySerializer, scope = scope) { file })
        // Matches the entries stored under "en-GB"; Locale.GERMANY matches "de-DE".
        val english = Locale.forLanguageTag("en-GB")
        history.addToRecentSearches(SearchEntry("dress", "en-GB"))
        history.addToRecentSearches(SearchEntry("jeans", "en-GB"))
        history.addToRecentSearches(SearchEntry("Kleid", "de-DE"))
        // searching a term again moves it to the front instead of keeping it twice
        history.addToRecentSearches(SearchEntry("dress", "en-GB"))
        // Trace: en-GB entries go in as dress, jeans, then dress again, which is moved to the
        // front, giving dress, jeans; the de-DE entry stays apart.
        assertEquals(listOf("dress", "jeans"), history.getHistory(english).map { it.text })
        assertEquals(listOf("Kleid"), history.getHistory(Locale.GERMANY).map { it.text })

        history.removeFromHistory(SearchEntry("jeans", "en-GB"))
        assertEquals(listOf("dress"), history.getHistory(english).map { it.text })
        history.clearHistory()
        // Both locales are read and joined, so one assertion covers the whole cleared history.
        assertEquals(emptyList<SearchEntry>(), history.getHistory(english) + history.getHistory(Locale.GERMANY))
    }
}
