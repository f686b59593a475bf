/*
 * Holds the zoom state for one pager page: an animatable scale that starts at the configured
 * initial scale, an animatable offset that starts at zero, and zoom limits copied from
 * PagerZoomParameters, which are checked when the object is built.
 */
package com.ralnenix.ogkit.gallery

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.geometry.Offset

@ExperimentalFoundationApi
@Stable
class PagerZoomState(
    pagerZoomParameters: PagerZoomParameters,
) {

    init {
        if (pagerZoomParameters.zoomLevels.isEmpty()) {
            throw IllegalArgumentException("Must define at least one zoom level.")
        }
        // Comparing with a sorted copy rejects any pair in descending order, while equal
        // neighbouring levels still pass.
        if (pagerZoomParameters.zoomLevels.sorted() != pagerZoomParameters.zoomLevels) {
            throw IllegalArgumentException("Zoom levels must be in ascending order.")
        }
    }

    val initialScale = pagerZoomParameters.initialScale

    val scale: Animatable<Float, AnimationVector1D> = Animatable(pagerZoomParameters.initialScale)

    val offset: Animatable<Offset, AnimationVector2D> = Animatable(Offset.Zero, Offset.VectorConverter)

    /**
     * Recomputed whenever scale changes; any value other than initialScale counts as zoomed, even
     * one between two zoom levels.
     */
    val isZoomed: State<Boolean> = derivedStateOf { scale.value != initialScale }

    val zoomLevels = pagerZoomParameters.zoomLevels

    /**
     * The init check guarantees the list is not empty, so first() and last() cannot throw here.
     */
    val firstLevel by lazy { zoomLevels.first() }

    val lastLevel by lazy { zoomLevels.last() }

    val minUnderZoom = pagerZoomParameters.minUnderZoom

    val maxOverZoom = pagerZoomParameters.maxOverZoom
}
