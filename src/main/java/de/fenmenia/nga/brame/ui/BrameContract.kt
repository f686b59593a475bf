package de.fenmenia.nga.brame.ui

import com.ralnenix.ogkit.ui.loading.LoadingState

/**
 * Screen state for the web view; the URL starts as loading and is then loaded as
 * the page's URL or the error that kept it from being built.
 */
class BrameContract {
    data class State(
        val url: LoadingState
    )
}
