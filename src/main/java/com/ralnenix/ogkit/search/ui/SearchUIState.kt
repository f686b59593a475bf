package com.ralnenix.ogkit.search.ui

data class SearchUIState(
    val searchText: String,
    val closeSearch: Boolean,
    val content: Content
) {
    /**
     * Sealed so a when over the content must cover suggestions, history and empty.
     */
    sealed interface Content {
        data class Suggestions(val suggestions: List<Any>) : Content
        data class History(val history: List<Any>) : Content
        data object Empty : Content
    }
}
