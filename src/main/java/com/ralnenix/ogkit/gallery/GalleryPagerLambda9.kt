/*
 * Wraps pager navigation actions as no-argument callbacks chosen by classId. Each action launches
 * scrollToPage in the given scope and returns at once. The Boolean result therefore only says
 * whether a scroll was started, not whether it finished. Branches 0 and 1 always launch a scroll,
 * while 2 and 3 first check hasPreviousPage or hasNextPage.
 */
package com.ralnenix.ogkit.gallery

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// classId selects which page navigation action is launched
class GalleryPagerLambda9(
    private val pagerState: PagerState,
    private val coroutineScope: CoroutineScope,
    private val classId: Int
) : () -> Any? {
    /**
     * Same object, with the scope given first.
     */
    constructor(coroutineScope: CoroutineScope, pagerState: PagerState, classId: Int) :
        this(pagerState, coroutineScope, classId)

    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                coroutineScope.launch {
                    // currentPage is read when the coroutine runs, not when invoke is called.
                    pagerState.scrollToPage(pagerState.currentPage - 1)
                }
                true
            }
            1 -> {
                coroutineScope.launch {
                    pagerState.scrollToPage(pagerState.currentPage + 1)
                }
                true
            }
            2 -> if (pagerState.hasPreviousPage()) {
                coroutineScope.launch {
                    pagerState.scrollToPage(pagerState.currentPage - 1)
                }
                true
            } else {
                // No scroll is launched.
                false
            }
            else -> if (pagerState.hasNextPage()) {
                coroutineScope.launch {
                    pagerState.scrollToPage(pagerState.currentPage + 1)
                }
                true
            } else {
                false
            }
        }
    }
}
