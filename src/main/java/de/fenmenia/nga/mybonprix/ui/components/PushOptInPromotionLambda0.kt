/*
 * Wraps PushOptInIcons as row content, passing the stored showIcons flag on each invoke.
 */
package de.fenmenia.nga.mybonprix.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal class PushOptInPromotionLambda0(
    private val showIcons: Boolean,
) : @Composable (RowScope) -> Unit {
  @Composable
  override fun invoke(scope: RowScope) {
    scope.PushOptInIcons(showIcons)
  }
}
