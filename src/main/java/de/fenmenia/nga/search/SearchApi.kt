package de.fenmenia.nga.search

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * Retrofit interface for the search suggestions API.
 *
 * Provides a single endpoint to fetch autocomplete suggestions based on a user search term.
 * Obtained via [com.ralnenix.ogkit.network.SessionRepository.getApi].
 */
interface SearchApi {

    /**
     * Fetches a list of search suggestions for a given search term.
     *
     * @param searchTerm The search query to generate suggestions for.
     * @return The [SearchSuggestionsResult] for the search term.
     */
    @GET("shop-structure/search/suggestions/")
    @Headers("API-Version: 1.0")
    suspend fun getSuggestions(@Query("searchTerm") searchTerm: String): SearchSuggestionsResult
}
