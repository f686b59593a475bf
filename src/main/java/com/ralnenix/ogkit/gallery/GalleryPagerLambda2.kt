/*
 * Runs one of five no-argument callbacks chosen by classId, each combining the captured value with
 * initialPage: a PagerState, a DefaultPagerState, a text line lookup, an Int callback call, or a
 * retry message.
 */
package com.ralnenix.ogkit.gallery

import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.foundation.text.selection.SelectableInfo

// classId selects which of the merged no-argument lambdas runs
class GalleryPagerLambda2(
    private val captured: Any?,
    private val initialPage: Int,
    private val classId: Int
) : () -> Any? {
    /**
     * Lets callers pass the Int first; it forwards to the primary constructor.
     */
    constructor(initialPage: Int, captured: Any?, classId: Int) : this(captured, initialPage, classId)

    override fun invoke(): Any? {
        return when (classId) {
            0 -> PagerState(items = captured as List<Any?>, currentPage = initialPage)
            1 -> {
                val goto = captured as () -> Int
                 // Starts at initialPage with a zero offset fraction, and the captured function is
                 // passed as the page-count provider.
                 DefaultPagerState(
                    initialPage,
                    0F,
                    goto
                )
            }
            2 -> {
                val info = captured as SelectableInfo
                // Here initialPage is a character offset, and the result is the index of the line
                // that contains it.
                info.textLayoutResult.multiParagraph.getLineForOffset(initialPage)
            }
            3 -> {
                val lambda = captured as (Int) -> Unit
                lambda(initialPage)
            }
            else -> {
                "Retrying SMS validation (attempt ${initialPage + 1}) for $captured"
            }
        }
    }
}
