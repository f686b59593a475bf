/*
 * Captures one ImageGallery call as a function of a Composer, so invoking it runs ImageGallery
 * again with the stored scope, pager state, modifier, color and zoom parameters.
 */
package com.ralnenix.ogkit.gallery

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.ralnenix.ogkit.ui.catalog.CatalogScope

/**
 * Restarts [ImageGallery] with the captured arguments.
 */
@Suppress("LongParameterList")
internal class GalleryImageLambda(
  private val scope: CatalogScope,
  private val state: PagerState,
  private val modifier: Modifier,
  private val color: Long,
  private val parameters: PagerZoomParameters,
  private val changed: Int,
) : Function2<Composer, Int, Unit> {

  override fun invoke(
    composer: Composer,
    force: Int
  ) {
    // changed is or-ed with 1 before updateChangedFlags, so 4 becomes 5, and every other captured
    // argument is passed as stored.
    ImageGallery(scope, state, modifier, color, parameters, composer, updateChangedFlags(changed or 1))
  }
}
