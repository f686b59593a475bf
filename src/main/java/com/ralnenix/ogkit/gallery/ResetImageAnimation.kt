/*
 * Wraps one suspending reset animation on the consumer's shared PagerZoomState, chosen by kind, so
 * it can be run later by calling the object.
 */
package com.ralnenix.ogkit.gallery

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.ui.geometry.Offset

@ExperimentalFoundationApi
class ResetImageAnimation(
    private val consumer: TransformableGestureConsumer,
    private val kind: Int,
) {
    suspend operator fun invoke() {
        // 0 animates scale back to initialScale, 1 animates it to the highest zoom level, and any
        // other value moves the offset back to zero.
        when (kind) {

            0 -> {
                consumer.pagerZoomState.scale.animateTo(consumer.pagerZoomState.initialScale)
            }

            1 -> {
                consumer.pagerZoomState.scale.animateTo(consumer.pagerZoomState.lastLevel)
            }

            else -> {
                consumer.pagerZoomState.offset.animateTo(Offset.Zero)
            }
        }
    }
}
