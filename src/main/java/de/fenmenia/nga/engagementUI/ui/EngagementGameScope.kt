/*
 * Wraps the view model so game content can report a result, launching playGame in viewModelScope.
 */
package de.fenmenia.nga.engagementUI.ui

import androidx.lifecycle.viewModelScope
import de.fenmenia.nga.engagementAPI.GameResult
import kotlinx.coroutines.launch

class EngagementGameScope(
  val viewModel: EngagementGameViewModel,
) {
  fun userPlayedGame(result: GameResult) {
    viewModel.viewModelScope.launch {
      playGame(viewModel, result)
    }
  }
}
