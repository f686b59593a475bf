package com.ralnenix.ogkit.ui.theme

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource

/**
 * A type alias representing a composable function that provides a [Painter].
 *
 * A [PainterSource] defers the creation of the [Painter] until composition.
 */
typealias PainterSource = @Composable () -> Painter

/**
 * A sealed interface representing a generic asset definition.
 */
@Immutable
public sealed interface AssetDefinition {
    /**
     * Creates a Jetpack Compose [Painter] from the asset definition.
     *
     * @return The composable [Painter] for the asset.
     */
    @Composable
    public fun getPainter(): androidx.compose.ui.graphics.painter.Painter =
        when (this) {
            is Drawable -> painterResource(id = resId)
            is Vector -> rememberVectorPainter(image = imageVector)
            is Painter -> sourcePainter()
        }

    /**
     * Represents a drawable resource identified by its resource ID.
     *
     * @property resId The drawable resource ID.
     */
    @Immutable
    public data class Drawable(@DrawableRes val resId: Int) : AssetDefinition

    /**
     * Represents a vector image.
     *
     * @property imageVector The [ImageVector] for the asset.
     */
    @Immutable
    public data class Vector(val imageVector: ImageVector) : AssetDefinition

    /**
     * Represents a painter-based asset.
     *
     * @property sourcePainter A [PainterSource] to provide the painter.
     */
    @Immutable
    public data class Painter(val sourcePainter: PainterSource) : AssetDefinition
}

/**
 * The asset's [Painter][androidx.compose.ui.graphics.painter.Painter], read as a property in
 * composition.
 */
val AssetDefinition.painter: androidx.compose.ui.graphics.painter.Painter
    @Composable get() = getPainter()
