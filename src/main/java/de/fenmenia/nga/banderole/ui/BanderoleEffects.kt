/*
 * Drives two timed UI effects through Compose state: it clears a check-icon flag after two
 * seconds, and it moves confetti pieces by their speeds every frame until the calling coroutine is
 * cancelled.
 */
package de.fenmenia.nga.banderole.ui

import androidx.compose.runtime.MutableState
import de.fenmenia.nga.engagementUI.ui.ConfettiEffect
import kotlinx.coroutines.delay

/**
 * Hides the check icon after a delay.
 */
suspend fun hideCheckIconAfterDelay(showCheckIcon: MutableState<Boolean>) {
    // If the flag is already false, this returns at once without waiting.
    if (showCheckIcon.value) {
        delay(2000L)
        showCheckIcon.value = false
    }
}

/**
 * Animates the confetti pieces.
 */
suspend fun animateConfettiPieces(pieces: MutableState<List<ConfettiEffect.ConfettiPiece>>) {
    val frameRate = 60
    // Integer division gives 16 ms, so frames come slightly faster than 60 per second.
    val frameTime = 1000L / frameRate

    while (true) {
        delay(frameTime)

        // A new list is assigned each frame, so readers of the state see the move.
        pieces.value = pieces.value.map { piece ->
            ConfettiEffect.ConfettiPiece(
                x = piece.x + piece.horizontalSpeed,
                y = piece.y + piece.speed,
                color = piece.color,
                size = piece.size,
                speed = piece.speed,
                rotation = piece.rotation + piece.rotationSpeed,
                rotationSpeed = piece.rotationSpeed,
                horizontalSpeed = piece.horizontalSpeed
            )
        }
    }
}
