package com.ralnenix.ogkit.gallery

import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.calculateTargetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.semantics.pageLeft
import androidx.compose.ui.semantics.pageRight
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.toSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * The pager's pages as a collection, with page actions that move to the page before or after the current one.
 */
@Composable
fun Modifier.pagerSemantics(pagerState: PagerState): Modifier {
    // Page actions launch their scrolls in this remembered scope, which is cancelled when the
    // pager leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    return semantics {
        GalleryPagerLambda1(pagerState.pages, 2).invoke(this)
        // The page actions must report, as Boolean, whether they were handled.
        pageLeft { GalleryPagerLambda9(pagerState, coroutineScope, 2).invoke() as Boolean }
        pageRight { GalleryPagerLambda9(pagerState, coroutineScope, 3).invoke() as Boolean }
    }
}

/**
 * Pans, zooms, double taps and flings of the pager's pages; the pager's size is kept in [pagerState] for them.
 */
fun Modifier.addTouchGestures(density: Density, coroutineScope: CoroutineScope, pagerState: PagerState): Modifier =
    onSizeChanged { pagerState.size = it.toSize() }
        .pointerInput(pagerState, TouchGestureHandler(density, coroutineScope, pagerState))

/**
 * Arrow and page keys move to the next or previous page.
 */
fun onKeyEvent(coroutineScope: CoroutineScope, pagerState: PagerState, event: KeyEvent): Boolean {
    // Only key down moves, so one press moves one page and its key up is not handled.
    if (event.type != KeyEventType.KeyDown) return false
    val classId = when (event.key) {
        Key.DirectionRight, Key.PageDown -> 0
        Key.DirectionLeft, Key.PageUp -> 1
        else -> return false
    }
    coroutineScope.launch { KeyboardPageNavigation(pagerState, coroutineScope, classId).navigate() }
    // The key is consumed at once, before the page move has run.
    return true
}

suspend fun gestureZoom(
    event: PointerEvent,
    pagerState: PagerState,
    panChange: Offset,
    zoomChange: Float,
    velocityTracker: VelocityTracker,
) = TouchGestureTransform(event, pagerState, panChange, zoomChange, velocityTracker).apply()

/**
 * Ends a gesture: a pager scrolled past half a page, or flung past it, moves on to that page, otherwise it goes back.
 */
suspend fun gestureFling(
    velocityTracker: VelocityTracker,
    pagerState: PagerState,
    decayAnimationSpec: DecayAnimationSpec<Offset>,
) = coroutineScope {
    // Before the first size is measured there is no width to measure pages against.
    val width = pagerState.size?.width ?: return@coroutineScope
    // At rest there is nothing to settle.
    if (pagerState.scrollValue == 0f) return@coroutineScope
    val velocity = velocityTracker.calculateVelocity()
    // This is the distance the fling would still travel, in pixels. Divided by width it is pages:
    // width 1000, flung -300, scrollValue 0.3 gives a target of 0.6, which moves to the next page.
    val flung = decayAnimationSpec.calculateTargetValue(Offset.VectorConverter, Offset.Zero, Offset(velocity.x, velocity.y)).x
    val target = pagerState.scrollValue - flung / width
    // Half a page, reached or flung to, is the threshold in either direction.
    if (pagerState.scrollValue >= 0.5f || target >= 0.5f) {
        pagerState.goToNextPage(-velocity.x / width, this)
    } else if (pagerState.scrollValue <= -0.5f || target <= -0.5f) {
        pagerState.goToPreviousPage(-velocity.x / width, this)
    }
    // Any offset still left, after a page change or a short gesture, is animated back to 0.
    if (pagerState.scrollValue != 0f) pagerState.scrollAnimatable.animateTo(0f)
}
