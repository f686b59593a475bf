package de.fenmenia.nga.engagementUI.ui.catchyourdeal

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.vector.ImageVector
import de.fenmenia.nga.engagementAPI.Coupon
import de.fenmenia.nga.engagementAPI.GameId
import de.fenmenia.nga.engagementAPI.GameResult
import de.fenmenia.nga.engagementUI.ui.EngagementGameScope
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.datetime.LocalDate

/**
 * Counts the round down a second at a time; at zero the round ends, the score decides the coupon
 * and the result is reported.
 */
internal suspend fun runCountdown(
    scope: EngagementGameScope,
    timeLeft: MutableIntState,
    isStarted: MutableState<Boolean>,
    isGameOver: MutableState<Boolean>,
    score: MutableIntState,
    coupon: MutableState<Coupon?>,
    fallingItems: MutableState<List<FallingItem>>,
) {
    // Each pass waits a full second before counting down, so a timeLeft of 3 ends after about
    // three seconds.
    while (isStarted.value && timeLeft.intValue > 0) {
        delay(1000)
        timeLeft.intValue--
    }
    // A round stopped from elsewhere ends here without a coupon or a report. Only running out of
    // time reports a result.
    if (!isStarted.value) return
    // Clearing isStarted first also ends the spawn and move loops and blocks further catches.
    isStarted.value = false
    fallingItems.value = emptyList()
    coupon.value = couponForScore(score.intValue)
    isGameOver.value = true
    scope.userPlayedGame(GameResult(GameId("CatchTheDeal"), coupon.value))
}

/**
 * Thresholds are checked highest first: 25 gives CATCH15, 12 gives CATCH10, 3 gives CATCHSHIP, and
 * 0 gives no coupon.
 */
private fun couponForScore(score: Int): Coupon? =
    when {
        score >= 20 -> Coupon("CATCH15", "15% Rabatt", "Gültig ab 50€ Einkaufswert", LocalDate(2025, 5, 1))
        score >= 10 -> Coupon("CATCH10", "10% Rabatt", "Gültig ab 50€ Einkaufswert", LocalDate(2025, 5, 1))
        score >= 1 -> Coupon("CATCHSHIP", "Kostenloser Versand", "Gültig ab 50€ Einkaufswert", LocalDate(2025, 5, 1))
        else -> null
    }

/**
 * Drops a new item at a random place every half to one second while the round runs, and keeps
 * [caughtCount] at the number of items caught so far.
 */
internal suspend fun spawnFallingItems(
    icons: List<ImageVector>,
    isStarted: MutableState<Boolean>,
    fallingItems: MutableState<List<FallingItem>>,
    caughtCount: MutableIntState,
) {
    while (isStarted.value) {
        val items = fallingItems.value
        // This is counted before the new item is added and only once per spawn, so it can lag
        // behind catches by up to a second.
        caughtCount.intValue = items.count { it.caught }
        // The new id is one past the highest listed id, or 1 for an empty list. The start is in
        // [0, 280) and the speed in [2, 6) per step.
        fallingItems.value = items + FallingItem(
            id = (items.maxOfOrNull { it.id } ?: 0) + 1,
            icon = icons.random(),
            startPosition = Random.nextFloat() * 280f,
            speed = Random.nextFloat() * 4f + 2f,
            yPosition = 0f,
            caught = false,
        )
        delay(Random.nextLong(500, 1000))
    }
}

/**
 * Moves every item down by its speed about sixty times a second; uncaught items past [gameHeight]
 * drop out, caught ones stay listed so they keep being counted.
 */
internal suspend fun moveFallingItems(
    isStarted: MutableState<Boolean>,
    fallingItems: MutableState<List<FallingItem>>,
    gameHeight: Float,
) {
    while (isStarted.value) {
        delay(16)
        fallingItems.value = fallingItems.value
            .map { it.copy(yPosition = it.yPosition + it.speed) }
            .filter { it.caught || it.yPosition < gameHeight }
    }
}

/**
 * Marks [item] caught and scores it, while the round runs.
 */
internal fun catchFallingItem(
    isStarted: MutableState<Boolean>,
    fallingItems: MutableState<List<FallingItem>>,
    item: FallingItem,
    score: MutableIntState,
) {
    if (!isStarted.value) return
    // The item is matched by id, because the item passed in is an older copy with a stale
    // position.
    fallingItems.value = fallingItems.value.map { if (it.id == item.id) it.copy(caught = true) else it }
    score.intValue++
}
