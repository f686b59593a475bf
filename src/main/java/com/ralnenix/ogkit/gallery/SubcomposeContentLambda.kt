/*
 * Draws one gallery page from a Coil subcompose image by watching the painter's load state and
 * recomposing into a centered loading indicator, the zoomable image, or a padded placeholder. On
 * success it builds a PagerZoomState from parameters and registers it with the GalleryPagerScope
 * while that branch stays composed. It then applies the state's scale and translation to the image
 * through a clipped graphics layer.
 */
package com.ralnenix.ogkit.gallery

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImagePainter
import coil3.compose.RealSubcomposeAsyncImageScope
import coil3.compose.SubcomposeAsyncImageContent
import com.ralnenix.ogkit.gallery.elements.GalleryLoadingIndicator
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.compose.PlaceholderImage

/**
 * Composes a loading indicator while the image loads, the zoomable image content once it
 * succeeded, or a placeholder image if loading failed.
 */
@Suppress("LongParameterList")
internal class SubcomposeContentLambda(
  private val parameters: PagerZoomParameters,
  private val pagerScope: GalleryPagerScope,
  private val scope: CatalogScope,
  private val color: Long,
  private val model: Any,
) : Function3<RealSubcomposeAsyncImageScope, Composer, Int, Unit> {

  override fun invoke(
    imageScope: RealSubcomposeAsyncImageScope,
    composer: Composer,
    changed: Int
  ) {

    // collectAsState turns the painter's state flow into Compose state, so each load transition
    // recomposes this lambda and switches branch.
    when (imageScope.painter.state.collectAsState().value) {

      // Empty and Loading share the indicator, so no blank page shows before a request starts.
      AsyncImagePainter.State.Empty, is AsyncImagePainter.State.Loading -> {
        Box(
          modifier = Modifier.fillMaxSize(),
          contentAlignment = Alignment.TopStart
        ) {
          val indicatorModifier = Modifier.align(Alignment.Center)

          GalleryLoadingIndicator(
            scope = scope,
            backgroundColor = color,
            modifier = indicatorModifier
          )

        }
      }

      is AsyncImagePainter.State.Success -> {

        // initialise zoom
        val zoomableState: PagerZoomState = remember(parameters) {
          // The state is kept across recompositions and is created again only when parameters
          // changes.
          PagerZoomState(
            parameters
          )
        }

        // lets the pager know about the zoom state of this page while it is shown
        DisposableEffect(Unit) {
          // Because the effect is keyed on Unit, registration runs once when the Success branch
          // enters composition, and onDispose removes it when the branch or the page leaves.
          pagerScope.register(zoomableState)
          onDispose { pagerScope.unregister(zoomableState) }
        }

        val modifier: Modifier = Modifier
          .clipToBounds()
          .graphicsLayer {

            // Both axes take the same scale, so the image keeps its aspect ratio while zoomed.
            scaleX = zoomableState.scale.value
            scaleY = zoomableState.scale.value

            translationX = zoomableState.translationX
            translationY = zoomableState.translationY

            // Zoom pivots on the center when half the height is less than the width, else on the
            // top edge. A 1000x1500 page gives 750 < 1000, so the center; a 1000x2500 page gives
            // 1250, so the top.
            transformOrigin =
              TransformOrigin(0.5F, if (size.height / 2 < size.width) 0.5F else 0F)

          }

        imageScope.SubcomposeAsyncImageContent(
          modifier = modifier
        )

      }

      is AsyncImagePainter.State.Error -> {

        // 130.dp of vertical padding keeps the placeholder away from the top and bottom edges of
        // the page.
        PlaceholderImage(
          modifier = Modifier
            .padding(vertical = 130.dp)
            .fillMaxSize()
        )
      }
    }
  }
}
