/*
 * Describes a layout as immutable values: the maximum content size, plus the chosen content size,
 * centering flags and padding.
 */
package com.ralnenix.ogkit.ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp

data class LayoutDefinition(
    val maxContentWidth: Dp,
    val maxContentHeight: Dp,
    val optimalContentMeasurements: OptimalContentMeasurement
) {

    /**
     * isShownAsPopup defaults to true when either centering flag is true, unless a caller passes
     * it explicitly.
     */
    data class OptimalContentMeasurement(
        val contentWidth: Dp,
        val contentHeight: Dp,
        val shouldCenterContentHorizontally: Boolean,
        val shouldCenterContentVertically: Boolean,
        val isShownAsPopup: Boolean = shouldCenterContentHorizontally || shouldCenterContentVertically,
        val padding: PaddingValues,
        val contentPadding: PaddingValues
    )
}
