package de.fenmenia.nga.search

import kotlinx.coroutines.flow.Flow

/**
 * Search suggestions from the shop and the history of recent searches.
 */
interface SearchRepository {

    /** Recent searches of the current tenant's locale, newest first. */
    val history: Flow<List<SearchEntry>>

    suspend fun getSearchSuggestions(searchTerm: String): List<String>

    /**
     * Each entry carries its locale, so the histories of different locales are kept apart.
     */
    suspend fun addToHistory(searchTerm: SearchEntry)

    suspend fun removeFromHistory(searchTerm: SearchEntry)

    suspend fun clearHistory()
}
