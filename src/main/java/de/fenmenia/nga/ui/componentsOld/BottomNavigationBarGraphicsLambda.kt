/*
 * Three function objects for Compose layer and draw blocks, each reading its State only when
 * invoked: one shifts a layer sideways by a Dp amount, one fills the draw area with a color, and
 * one turns a layer around its vertical axis.
 */
package de.fenmenia.nga.ui.componentsOld

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

    class BottomNavigationBarGraphicsLambda(
        private val translation: State<Dp>
    ) : Function1<GraphicsLayerScope, Unit> {
            override fun invoke(graphicsLayer: GraphicsLayerScope) {
                // The with block lets the layer scope's density convert Dp to pixels, so 10.dp
                // becomes 30 px at density 3.
                graphicsLayer.translationX = with(graphicsLayer) { translation.value.toPx() }
            }
        }

    class BottomNavigationBarBackgroundDraw(
        private val color: State<Color>
    ) : Function1<DrawScope, Unit> {
            override fun invoke(drawScope: DrawScope) {
                val value = color.value
                // Nothing is drawn while the color is unspecified
                if (value != Color.Unspecified) {
                    drawScope.drawRect(color = value)
                }
            }
        }

    class BottomNavigationBarRotationLayer(
        private val rotation: State<Float>
    ) : Function1<GraphicsLayerScope, Unit> {
            override fun invoke(graphicsLayer: GraphicsLayerScope) {
                graphicsLayer.rotationY = rotation.value
                // Camera distance scales with density, for example 36 at density 3.
                graphicsLayer.cameraDistance = graphicsLayer.density * 12f
            }
        }
