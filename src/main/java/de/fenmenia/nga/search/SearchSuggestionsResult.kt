package de.fenmenia.nga.search

import kotlinx.serialization.Serializable

/**
 * Answer of [SearchApi.getSuggestions]: the suggested search terms, best first.
 */
@Serializable
data class SearchSuggestionsResult(val suggestions: List<String> = emptyList())
