package com.ralnenix.ogkit.ui.catalog.elements.appbar

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

/** Layer block that fades and scales by [widthScale] around the layer's left center. */
internal fun scaleFadeLayer(widthScale: Float): GraphicsLayerScope.() -> Unit = {
    alpha = widthScale
    transformOrigin = TransformOrigin(0.0f, 0.5f)
    scaleX = widthScale
    scaleY = widthScale
}
