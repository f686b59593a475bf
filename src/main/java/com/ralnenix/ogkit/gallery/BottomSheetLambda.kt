/*
 * Stores every argument of a ModalBottomSheetDialog call and replays that call when invoked with a
 * Composer, so the sheet can be composed again from the same values.
 */
package com.ralnenix.ogkit.gallery

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.material3.ModalBottomSheetDialog
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags

@Suppress("LongParameterList")
internal class BottomSheetLambda(
  private val onDismissRequest: () -> Unit,
  private val color: Long,
  private val properties: ModalBottomSheetProperties,
  private val animatable: Animatable<Float, AnimationVector1D>,
  private val content: ComposableLambdaImpl,
  private val changed: Int,
) : Function2<Composer, Int, Unit> {

  override fun invoke(
    composer: Composer,
    force: Int
  ) {
    // Values are passed in constructor order, and changed gets bit 0 set before updateChangedFlags
    // adjusts it, so 6 becomes 7.
    ModalBottomSheetDialog(
      onDismissRequest,
      color,
      properties,
      animatable,
      content,
      composer,
      updateChangedFlags(changed or 1)
    )
  }
}
