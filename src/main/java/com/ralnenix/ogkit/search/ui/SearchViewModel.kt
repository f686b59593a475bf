/*
 * Holds the search screen's state: typed text, suggestions fetched after a debounce, and the
 * repository's history, merged into one uiState the screen collects. Typing flows through
 * searchText into the suggestion fetch. Triggering a search saves it to history, navigates to the
 * configured URL and then sets closeSearch.
 */
package com.ralnenix.ogkit.search.ui

import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.search.api.SearchFeatureConfiguration
import de.fenmenia.nga.search.SearchEntry
import de.fenmenia.nga.search.SearchRepository
import java.net.URLEncoder
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

open class SearchViewModel(
    private val searchRepository: SearchRepository,
    private val navigator: Navigator,
    private val featureConfig: Flow<SearchFeatureConfiguration>
) :
    ViewModel() {
    /**
     * Set to true after a triggered search finishes navigating, or when the close button is hit;
     * the screen sees it through uiState.
     */
    val closeSearch = MutableStateFlow(value = false)
    val searchText = MutableStateFlow(value = "")
    /**
     * Suggestions for the debounced text; mapLatest cancels a fetch still running when newer text
     * arrives.
     */
    @OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
    private val latest = searchText
        // Typing waits 200 ms for the next key before asking; clearing the text applies at once.
        .debounce { if (it.isBlank()) 0L else 200L }
        .mapLatest { getSearchSuggestions(it) }
    /**
     * combine emits only once all four flows have emitted, so until then uiState holds the Empty
     * initial value; shown suggestions may still belong to earlier text while a newer fetch runs.
     */
    val uiState = combine(
        closeSearch,
        searchText,
        searchRepository.history,
        latest
    ) { close, text, history, suggestions ->
        SearchUIState(
            searchText = text, closeSearch = close, content =
            when {
                // Example: text "  " with history ["shoes"] shows History(["shoes"]); the same
                // text with empty history falls through to Empty.
                text.isBlank() && history.isNotEmpty() -> {
                    SearchUIState.Content.History(history.map { it.text })
                }
                text.isNotBlank() -> {
                    SearchUIState.Content.Suggestions(suggestions)
                }
                else -> {
                    SearchUIState.Content.Empty
                }
            }
        )
    }.stateIn(
        viewModelScope, started = SharingStarted.Eagerly,
        SearchUIState(
            searchText = "",
            closeSearch = false,
            content = SearchUIState.Content.Empty
        )
    )

    private suspend fun getSearchSuggestions(text: String): List<AnnotatedString> {
        return try {
            searchRepository.getSearchSuggestions(text)
                .map { it.toAnnotatedString(text) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e)
            emptyList()
        }
    }

    fun onSearchTextChanged(text: String) {
        searchText.value = text
    }

    /**
     * Opens the shop's search for [text] and remembers it in the history; blank text does nothing.
     */
    fun onSearchTrigger(text: String) {
        val term = text.trim()
        if (term.isEmpty()) return
        viewModelScope.launch {
            searchRepository.addToHistory(historyEntry(term))
            // Runs only after the history write; suspends until featureConfig emits. Example: "
            // red shoes " is trimmed and appended as "red+shoes".
            navigator.navigate(featureConfig.first().url + URLEncoder.encode(term, "UTF-8"))
            closeSearch.value = true
        }
    }

    fun onCloseSearchClick() {
        closeSearch.value = true
    }

    fun onClearHistoryClick() {
        viewModelScope.launch { searchRepository.clearHistory() }
    }

    /** The history entry for [text], under the locale the history is kept for. */
    protected open fun historyEntry(text: String): SearchEntry = SearchEntry(text, Locale.getDefault().toLanguageTag())
}
