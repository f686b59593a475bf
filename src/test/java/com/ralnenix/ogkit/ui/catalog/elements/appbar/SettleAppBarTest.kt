/*
 * Drives settleAppBar with a frame clock that moves 16 ms per frame, so the decay animation runs
 * to its end without real frames.
 */
package com.ralnenix.ogkit.ui.catalog.elements.appbar

import androidx.compose.animation.core.exponentialDecay
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarState
import androidx.compose.runtime.MonotonicFrameClock
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A collapsing top bar settling after a fling. */
@OptIn(ExperimentalMaterial3Api::class, androidx.compose.material.ExperimentalMaterialApi::class)
class SettleAppBarTest {

    @Test
    fun aFlingThatCollapsesTheBarHandsBackWhatTheBarDidNotUse() = runBlocking {
        // The bar is 10 of its 100 px collapsed, leaving 90 px to take from the fling.
        val state = TopAppBarState(initialHeightOffsetLimit = -100f, initialHeightOffset = -10f, initialContentOffset = 0f)
        var frame = 0L
        val clock = object : MonotonicFrameClock {
            override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R = onFrame(16_000_000L * frame++)
        }
        val left = withContext(clock) { settleAppBar(state, -5000f, exponentialDecay(), null) }
        assertEquals(-100f, state.heightOffset)
        // The remaining velocity is still below -1000, so most of the fling's -5000 is handed
        // back.
        assertTrue("$left", left.y < -1000f)
    }
}
