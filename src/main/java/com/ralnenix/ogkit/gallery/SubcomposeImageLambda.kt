/*
 * Renders one pager page by mapping the item through function into the model Coil loads, tagging
 * the node with the page index, and handing each load state to SubcomposeContentLambda.
 */
package com.ralnenix.ogkit.gallery

import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.semantics
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImage
import com.ralnenix.ogkit.ui.catalog.CatalogScope

/**
 * Uses [SubcomposeContentLambda].
 */
@Suppress("LongParameterList")
internal class SubcomposeImageLambda(
  private val function: (Any) -> Any,
  private val parameters: PagerZoomParameters,
  private val scope: CatalogScope,
  private val color: Long
) : Function5<GalleryPagerScope, Int, Any, Composer, Int, Unit> {

  override fun invoke(
    pagerScope: GalleryPagerScope,
    page: Int,
    item: Any,
    composer: Composer,
    changed: Int
  ) {

    // Caching on function and item keeps function from running on every recomposition, so it runs
    // again only when either of them changes.
    val data: Any = remember(function, item) { function(item) }

    // mergeDescendants = false keeps child semantics separate, and only pagerId is set, to the
    // page index.
    val modifier: Modifier = Modifier.semantics(mergeDescendants = false) {
      this.pagerId = page
    }

    // contentDescription is null, so accessibility services get no label for the image, and
    // ContentScale.Fit fits the whole image inside the page bounds.
    SubcomposeAsyncImage(
      model = data,
      contentDescription = null,

      modifier = modifier,
      transform = AsyncImagePainter.DefaultTransform,
      onState = null,
      alignment = Alignment.Center,
      contentScale = ContentScale.Fit,
      alpha = DefaultAlpha,
      colorFilter = null,
      filterQuality = DrawScope.DefaultFilterQuality,

      content = SubcomposeContentLambda(
        parameters = parameters,
        pagerScope = pagerScope,
        scope = scope,
        color = color,
        model = item
      )
    )
  }
}
