/*
 * Immutable search UI state: current text, a close flag and exactly one of three content variants.
 */
package com.ralnenix.ogkit.search.ui

import androidx.compose.ui.text.AnnotatedString

data class SearchUIState(
    val searchText: String,
    val closeSearch: Boolean,
    val content: Content
) {
    /**
     * Sealed, so an exhaustive when must handle all three variants.
     */
    sealed interface Content {
        data class Suggestions(val suggestions: List<AnnotatedString>) : Content
        data class History(val history: List<String>) : Content
        data object Empty : Content
    }
}
