/*
 * Reads a pager's current page each time it is invoked.
 */
package de.fenmenia.nga.videofeed.ui

import androidx.compose.foundation.pager.PagerState

private class CurrentPageLambda(private val state: PagerState) : Function0<Int> {
    override fun invoke(): Int = state.currentPage
}
