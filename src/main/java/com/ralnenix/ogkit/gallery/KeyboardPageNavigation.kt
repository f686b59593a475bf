/*
 * Calls goToNextPage when classId is 0 and goToPreviousPage for any other value. It passes the
 * stored scope, and it must be called from a coroutine.
 */
package com.ralnenix.ogkit.gallery

import kotlinx.coroutines.CoroutineScope

class KeyboardPageNavigation(
    private val pagerState: PagerState,
    private val coroutineScope: CoroutineScope,
    private val classId: Int
) {
    suspend fun navigate() {
        when (classId) {
            0 -> pagerState.goToNextPage(scope = coroutineScope)
            else -> pagerState.goToPreviousPage(scope = coroutineScope)
        }
    }
}
