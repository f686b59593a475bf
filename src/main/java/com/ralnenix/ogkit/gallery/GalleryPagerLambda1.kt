/*
 * Runs one of three single-argument callbacks chosen by classId: it rebuilds a PagerState from a
 * saved map, joins per-item labels for a Context, or sets collection semantics.
 */
package com.ralnenix.ogkit.gallery

import android.content.Context
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo

// classId selects which of the merged single-argument lambdas runs
class GalleryPagerLambda1(
    private val items: List<Any?>,
    private val classId: Int
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (classId) {
            0 -> {
                val resultMap = arg as Map<*, *>
                // A missing "page" entry or a non-Int value makes this cast throw.
                val page = resultMap["page"] as Int
                PagerState(items = items, currentPage = page)
            }
            1 -> {
                val context = arg as Context
                items.map {
                    // Every item must be a Context-to-label function; null labels are dropped
                    // before joining.
                    val label = it as (Context) -> String?
                    label(context)
                }.filterNotNull().joinToString(", ")
            }
            else -> {
                val semanticsPropertyReceiver = arg as SemanticsPropertyReceiver
                // One column, one row per item: 4 items give 4 rows.
                semanticsPropertyReceiver.collectionInfo = CollectionInfo(
                    rowCount = items.size,
                    columnCount = 1
                )
                Unit
            }
        }
    }
}
