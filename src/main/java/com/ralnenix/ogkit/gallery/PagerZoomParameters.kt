package com.ralnenix.ogkit.gallery

import androidx.compose.foundation.ExperimentalFoundationApi

/**
 * Provides parameters to configure the zooming during viewing within a [HorizontalPager].
 *
 * @property initialScale The initial scaling factor, applied after the image has been
 * scaled according to to fill the rendering space. (e.g. 1.0f => 100%).
 * @property zoomLevels The discrete zoom levels at which the zoom can settle. When panning
 * out the zoom will settle at the next lowest level. Must be in ascending order.
 * @property minUnderZoom The minimum zoom scale below which an action will triggered on release.
 * @property maxOverZoom The maximum zoom scale beyond which an action will be triggered.
 */
@ExperimentalFoundationApi
data class PagerZoomParameters(
    val initialScale: Float = 1.0f,
    val zoomLevels: List<Float> = listOf(1.0f, 2.0f, 3.0f),
    val minUnderZoom: Float = Float.MIN_VALUE,
    val maxOverZoom: Float = 4.0f,
)
