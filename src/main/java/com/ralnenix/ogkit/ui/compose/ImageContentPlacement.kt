/*
 * The placement step of the image-and-content layout, with the measured placeables and sizes
 * captured ahead of time. It picks one of two arrangements from the image height, imgHeight and
 * the spacing.
 */
package com.ralnenix.ogkit.ui.compose

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.ui.unit.Constraints

internal class ImageContentPlacement(
    private val imgPlacable: Placeable,
    private val imgHeight: Int,
    private val spacingPx: Int,
    private val contentPlacable: Placeable,
    private val constraints: Constraints,
) : PlacementScope.() -> Unit {
    override operator fun invoke(scope: PlacementScope): Unit = with(scope) {
        // Example: height 40 and imgHeight 20 against spacingPx 100 gives 60 ≤ 100, so the image
        // goes at y = 120. With a height of 200 and maxHeight 800, the image is centered at 400 -
        // 100 = 300.
        if (imgPlacable.height + imgHeight <= spacingPx) {
            contentPlacable.placeRelative(0, 0)
            imgPlacable.placeRelative(0, spacingPx + imgHeight)
        } else {
            imgPlacable.placeRelative(
                0,
                constraints.maxHeight / 2 - imgPlacable.height / 2,
            )
        }
    }
}
