package de.fenmenia.nga.brame.ui

import com.ralnenix.ogkit.ui.loading.LoadingState

/**
 * Screen state for the web view; the URL starts as loading and becomes success or error.
 */
class BrameContract {
    data class State(
        val url: LoadingState<String>
    )
}
