/*
 * Tracks which page of a list is shown plus a fractional scroll position, where ±1 means a full
 * page width toward the next or previous page. Page changes animate the scroll to ±1, then update
 * the index and snap the scroll back to 0. Per-page zoom handlers live in gestureConsumers, keyed
 * by page index, and isZoomed, onDoubleTap, resetImage and transform all act on the entry for the
 * current index. transform lets the current page use a gesture first and turns the leftover pan
 * into scrolling. size must be set before onDoubleTap or transform do anything.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package com.ralnenix.ogkit.gallery

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

/**
 * A state object that can be hoisted to control and observe "page index | scroll"
 */
public class PagerState(
  public val pages: List<Any?>,
  initialIndex: Int
) {

  public constructor(currentPage: Int, items: List<Any?>) : this(items, currentPage)

  public val currentPage: Int
    get() = index

  public val index: Int
    get() = indexState.intValue
  public val indexState = mutableIntStateOf(initialIndex)

  public val scrollValue: Float
    get() = scrollAnimatable.value
  /**
   * Positive values move toward the next page, since transform subtracts pan.x / width: with width
   * 1000, a pan of -250 gives 0.25.
   */
  public val scrollAnimatable = Animatable(0f)

  public val gestureConsumers = mutableStateMapOf<Int, TransformableGestureConsumer>()

  /**
   * Whether the current page is zoomed-in.
   */
  public val isZoomed: State<Boolean> = derivedStateOf {
    // Reads the index, the map and the page's scale inside derivedStateOf, so the result updates
    // when any of them changes.
    isZoomed()
  }

  /**
   * While null, onDoubleTap does nothing and transform returns (false, Offset.Zero).
   */
  public var size: Size? = null

  /**
   * scroll or check to next page
   */
  public suspend fun goToNextPage(
    initialVelocity: Float = scrollAnimatable.velocity,
    scope: CoroutineScope,
    isResetImage: Boolean = true
  ) {
    // The reset runs in its own coroutine so the page animation doesn't wait for it, and it
    // happens even when there is no next page.
    if (isResetImage) {
      scope.launch {
        resetImage(this)
      }
    }

    if (!hasNextPage()) return

    scrollAnimatable.animateTo(
      targetValue = 1f,
      initialVelocity = initialVelocity
    )
    indexState.intValue = (index + 1).coerceIn(0, pages.size - 1)
    // The new page is now current, so the scroll returns to its rest position.
    scrollAnimatable.snapTo(0f)
  }

  /**
   * scroll or check to former page
   */
  public suspend fun goToPreviousPage(
    initialVelocity: Float = scrollAnimatable.velocity,
    scope: CoroutineScope,
    isResetImage: Boolean = true
  ) {
    if (isResetImage) {
      scope.launch {
        resetImage(this)
      }
    }
    if (!hasPreviousPage()) return

    scrollAnimatable.animateTo(
      targetValue = -1f,
      initialVelocity = initialVelocity
    )
    indexState.intValue = (index - 1).coerceIn(0, pages.size - 1)
    scrollAnimatable.snapTo(0f)
  }

  /**
   * Shows [page] at once, without scrolling.
   */
  public suspend fun scrollToPage(page: Int) {
    indexState.intValue = page.coerceIn(0, pages.size - 1)
    scrollAnimatable.snapTo(0f)
  }

  /**
   * Stops a running scroll or fling where it is.
   */
  public suspend fun stopFling() {
    scrollAnimatable.stop()
  }

  /**
   * Whether the next page is available.
   */
  public fun hasNextPage(): Boolean = index + 1 < pages.size

  /**
   * Whether the previous page is available.
   */
  public fun hasPreviousPage(): Boolean = index - 1 >= 0

  private fun isZoomed(): Boolean {
    val view = gestureConsumers[index]
    return (view?.pagerZoomState?.scale?.value ?: 1f) > 1f
  }

  public suspend fun onDoubleTap(scope: CoroutineScope, tapPosition: Offset) {
    // Double taps are ignored while the pager is between pages.
    if (scrollAnimatable.value != 0f) return
    val size = size ?: return
    val targetConsumer = gestureConsumers[index] ?: return
    val tapPositionToPage = size.center - tapPosition
    // Maps the tap into content coordinates: size 1000x800 and a tap at (300,400) give (200,0),
    // which stays (200,0) at scale 1 and offset zero.
    val absolutePosition = tapPositionToPage / targetConsumer.pagerZoomState.scale.value + targetConsumer.pagerZoomState.offset.value
    // Steps to the next higher zoom level and wraps to firstLevel past the last. With levels
    // [1,2,4], scale 2 becomes 4 and scale 4 becomes firstLevel.
    val resultLevel = targetConsumer.pagerZoomState.zoomLevels.firstOrNull { it > targetConsumer.pagerZoomState.scale.value } ?: targetConsumer.pagerZoomState.firstLevel

    val sop = TransformableGestureConsumer.computeMaxScroll(resultLevel, size)
    //点击位置为中心，缩放并修正offset
    val resultOffset = applyLimits(sop.first, sop.second, absolutePosition).first

    // Scale and offset animate in parallel coroutines.
    scope.launch {
      targetConsumer.pagerZoomState.scale.animateTo(resultLevel)
    }
    scope.launch {
      targetConsumer.pagerZoomState.offset.animateTo(resultOffset)
    }
  }

  /**
   * when page changed need reset image
   */
  public suspend fun resetImage(scope: CoroutineScope) {
    // Snaps the current page back to scale 1 and zero offset, without animating.
    val target = gestureConsumers[index]
    target?.run {
      scope.launch {
        pagerZoomState.scale.snapTo(1f)
      }
      scope.launch {
        pagerZoomState.offset.snapTo(Offset.Zero)
      }
    }
  }

  /**
   * 手势传递
   */
  public suspend fun transform(
    centroid: Offset,
    pan: Offset,
    zoom: Float
  ): Pair<Boolean, Offset> {
    val size = size ?: return false to Offset.Zero
    val usePan = when {
      scrollValue == 0f -> {
        val target = gestureConsumers[index]
        // A page with no consumer lets the whole pan scroll.
        target?.onTransform(size, centroid, pan, zoom) ?: pan
      }

      else -> {
        val scrollingValue = scrollValue - pan.x / size.width
        // Only a pan that moves the scroll position across 0 reaches the current page
        if (min(scrollingValue, scrollValue) < 0f && max(scrollingValue, scrollValue) >= 0f) {
          // This is the pixel distance back to rest, which stays with scrolling. With width 1000,
          // scroll 0.1 and pan.x 150, the page receives x 50, and the 100 is added back
          // afterwards.
          val scrollOffset = size.width * scrollValue
          val target = gestureConsumers[index]
          val consumedPan = target?.onTransform(
            size,
            centroid,
            pan.copy(x = pan.x - scrollOffset),
            zoom
          ) ?: Offset.Zero
          consumedPan.copy(x = consumedPan.x + scrollOffset)
        } else {
          pan
        }
      }
    }

    // The scroll is not clamped here.
    scrollAnimatable.snapTo(
      targetValue = scrollValue - usePan.x / size.width
    )
    // The first value is true when the page changed the pan.
    return (usePan != pan) to usePan
  }

}
