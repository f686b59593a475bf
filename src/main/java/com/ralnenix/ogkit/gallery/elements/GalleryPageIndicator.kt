package com.ralnenix.ogkit.gallery.elements

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.ralnenix.ogkit.gallery.PagerState
import com.ralnenix.ogkit.ui.catalog.CatalogScope

import kotlin.math.absoluteValue
import kotlin.math.pow

/**
 * Defines the default rendering for the loading indicator.
 *
 * @param color Color for the loading indicator.
 * @param modifier Modifier for the loading indicator.
 */
@Composable
public fun DefaultGalleryLoadingIndicator(color: Color, modifier: Modifier = Modifier) {
    CircularProgressIndicator(
        modifier = modifier
            .padding(16.dp)
            .size(60.dp),
        color = color,
    )
}

/**
 * Renders the loading indicator to show that the gallery is loading its contents.
 *
 * @param color Color for the loading indicator.
 * @param modifier Modifier for the loading indicator.
 */
@Composable
public fun CatalogScope.GalleryLoadingIndicator(color: Color, modifier: Modifier = Modifier) {
    retrieve(GalleryLoadingIndicatorSpec(color, modifier))
}

/**
 * Creates a Canvas, Draws circles (as many as items) to the canvas with the provided
 * [modifier].
 *
 * @param items Count of items.
 * @param currentIndex The index of the current item.
 * @param scrollValue A value between -1 and 1 showing the fraction of the scroll offset.
 * @param modifier Modifier to decorate the element.
 */
@Composable
public fun DefaultGalleryPageIndicator(items: Int, currentIndex: Int, scrollValue: Float, modifier: Modifier = Modifier) {
    val localDensity: Density = LocalDensity.current
    val minCircleRadius: Float = rememberPxSize(localDensity, 6)
    // Used only as the stroke width of the inactive outlines.
    val maxCircleRadius: Float = rememberPxSize(localDensity, 1)
    val margin: Float = rememberPxSize(localDensity, 4)
    val activeCircleRadius: Float = rememberPxSize(localDensity, 4)

    // Diameters plus gaps between them; for 3 items at density 1 this is 4 * 2 + 12 * 3 = 44 px.
    val requiredWidth: Dp =
        with(localDensity) {
            ((margin * (items - 1) + minCircleRadius * 2 * items).toDp())
        }
    val calculatedHeight: Dp = with(localDensity) { ((minCircleRadius * 2).toDp()) }
    val widthModifier: Modifier = with(localDensity) {
        modifier
            .height(calculatedHeight)
            .width(requiredWidth)
    }
    Canvas(
        modifier = widthModifier,
    ) {
        // draw inactive indicators
        repeat(items) { i ->
            drawCircle(
                Color.Black,
                radius = minCircleRadius,
                center = Offset((margin + minCircleRadius * 2) * i + minCircleRadius, minCircleRadius),
                style = Stroke(width = maxCircleRadius),
            )
        }

        // draw active indicator; its radius shrinks while scrolling between two pages

        val a = 1.05f
        val b = 0.8f
        val activePositionY = minCircleRadius
        // Scales the active dot by the scroll fraction: at scrollValue 0 or ±1 the factor is (0.25
        // + 0.8) / 1.05 = 1.0, giving the full 4 dp radius, and at ±0.5 it is 0.8 / 1.05 ≈ 0.76,
        // so the dot shrinks midway between pages.
        val activeRadius = ((scrollValue.absoluteValue - 0.5f).pow(2) + b) / a * activeCircleRadius
        // The clamp keeps the active dot over the first or last outline when scrolling past an
        // end. With zero items the range 0..-1 is empty and coerceIn throws, so at least one item
        // is required.
        val activePositionX = ((currentIndex + scrollValue).coerceIn(0f, items - 1f) * (margin + minCircleRadius * 2)) +
            minCircleRadius

        drawCircle(
            Color.Black,
            radius = activeRadius,
            center = Offset(activePositionX, activePositionY),
        )
    }
}

/**
 * Renders the page indicator showing the position within the gallery.
 *
 * @param state Definition of the position and amount of current indicator.
 * @param modifier Modifier for the page indicator.
 */
@Composable
public fun CatalogScope.GalleryPageIndicator(state: PagerState, modifier: Modifier = Modifier) {
    retrieve(GalleryPageIndicatorSpec(state.pages.size, state.index, state.scrollValue, modifier))
}

/**
 * DP is pixel-independent.
 * Convert DP to Float to use it in some tools such as Canvas.
 */
@Composable
private fun rememberPxSize(localDensity: Density, size: Int): Float =
    remember(localDensity) {
        // Only density is a remember key, so each call site must pass a constant size.
        with(localDensity) { size.dp.toPx() }
    }
