package de.fenmenia.nga.videofeed.ui

import androidx.compose.foundation.pager.DefaultPagerState

/**
 * Reads the current page on each call, not once.
 */
private class CurrentPageLambda(private val state: DefaultPagerState) : Function0<Int> {
    override fun invoke(): Int = state.scrollPosition.currentPage
}
