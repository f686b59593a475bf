package de.fenmenia.nga.engagementUI.ui

import de.fenmenia.nga.engagementAPI.GameId
import de.fenmenia.nga.engagementAPI.GameResult

/**
 * Asks the game manager whether the user may still play [gameId].
 */
suspend fun loadGameState(viewModel: EngagementGameViewModel, gameId: GameId) {
  viewModel.userIsAllowedToPlayGame.value = viewModel.gameManagerRepository.isUserAllowedToPlayGame(gameId)
}

/**
 * Reports the finished game to the game manager.
 */
suspend fun playGame(viewModel: EngagementGameViewModel, result: GameResult) {
  viewModel.gameManagerRepository.userPlayedGame(result)
}
