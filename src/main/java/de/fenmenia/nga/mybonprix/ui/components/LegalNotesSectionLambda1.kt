/*
 * Turns a LegalNotesSection call into a composable with no arguments. It keeps the three
 * visibility flags and the click callback and passes them through unchanged on each invoke.
 */
package de.fenmenia.nga.mybonprix.ui.components

import androidx.compose.runtime.Composable

internal class LegalNotesSectionLambda1(
    private val showImprint: Boolean,
    private val showWithdrawal: Boolean,
    private val showCookies: Boolean,
    private val onClick: (Int?) -> Unit,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    LegalNotesSection(showImprint = showImprint, showWithdrawal = showWithdrawal, showCookies =
        showCookies, onClick = onClick)
  }
}
