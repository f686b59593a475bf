/*
 * Uses the same replay pattern as GalleryImageLambda, but for the ImageGallery overload that also
 * takes function, which maps each gallery item to the model loaded for it.
 */
package com.ralnenix.ogkit.gallery

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.ralnenix.ogkit.ui.catalog.CatalogScope

@Suppress("LongParameterList")
internal class GalleryImageWithFunctionLambda(
  private val scope: CatalogScope,
  private val state: PagerState,
  private val function: (Any) -> Any,
  private val modifier: Modifier,
  private val color: Long,
  private val parameters: PagerZoomParameters,
  private val changed: Int,
) : Function2<Composer, Int, Unit> {

  override fun invoke(
    composer: Composer,
    force: Int
  ) {
    // Bit 0 of changed is set before updateChangedFlags, so 2 becomes 3.
    ImageGallery(scope, state, function, modifier, color, parameters, composer, updateChangedFlags(changed or 1))
  }
}
