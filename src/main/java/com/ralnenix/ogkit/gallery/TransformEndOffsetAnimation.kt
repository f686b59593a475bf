/*
 * Animates the shared page offset to a fixed target and suspends until that animation ends.
 */
package com.ralnenix.ogkit.gallery

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.ui.geometry.Offset

@ExperimentalFoundationApi
class TransformEndOffsetAnimation(
    private val consumer: TransformableGestureConsumer,
    private val newOffset: Offset,
) {
    suspend operator fun invoke() {
        consumer.pagerZoomState.offset.animateTo(newOffset)
    }
}
