package de.fenmenia.nga.engagementUI.ui

import com.ralnenix.ogkit.navigation.navigate
import de.fenmenia.nga.engagementAPI.GameId
import de.fenmenia.nga.engagementAPI.GameResult
import de.fenmenia.nga.engagementUI.CouponSheetNavigation

/**
 * Asks the game manager whether the user may still play [gameId].
 */
suspend fun loadGameState(viewModel: EngagementGameViewModel, gameId: GameId) {
  viewModel.userIsAllowedToPlayGame.value = viewModel.gameManagerRepository.isUserAllowedToPlayGame(gameId)
}

/**
 * Reports the finished game to the game manager, then opens the main screen's coupon sheet with the
 * customer's coupons, the one just won among them.
 */
suspend fun playGame(viewModel: EngagementGameViewModel, result: GameResult) {
  // Navigation waits until the report has completed, so the sheet opens only after the game
  // manager has the result.
  viewModel.gameManagerRepository.userPlayedGame(result)
  viewModel.navigator.navigate(CouponSheetNavigation())
}
