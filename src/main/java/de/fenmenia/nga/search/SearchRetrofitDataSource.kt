package de.fenmenia.nga.search

import com.ralnenix.ogkit.network.SessionRepository

/**
 * Handles network requests for search suggestions by delegating to the API interface.
 *
 * @property sessionRepository Provides the [SearchApi] instance for network calls.
 */
internal class SearchRetrofitDataSource(
    private val sessionRepository: SessionRepository,
) {

    /**
     * Retrieves an instance of [SearchApi] from [sessionRepository] and fetches suggestions.
     *
     * @param searchTerm The term to fetch suggestions for.
     * @return The suggestions for the term.
     */
    suspend fun getSearchSuggestions(searchTerm: String): List<String> {
        // The API instance is requested on each call instead of being held, so every request uses
        // whatever the session repository currently provides; only the suggestions list is
        // returned.
        return sessionRepository.getApi(SearchApi::class.java)
            .getSuggestions(searchTerm)
            .suggestions
    }
}
