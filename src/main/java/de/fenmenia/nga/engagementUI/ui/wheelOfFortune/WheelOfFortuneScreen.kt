/*
 * Wires a wheel-of-fortune game into the shared engagement game frame. WheelOfFortuneScreen wraps
 * WheelOfFortuneGame in EngagementGame under a fixed game id. The game remembers five pieces of
 * spin state: the animated angle, the shown angle, a spinning flag, the won segment and a
 * celebration flag. It hands all five to WheelOfFortuneContent inside a Scaffold, and shows a
 * celebration overlay with a GameResult once the flag is true. FortuneWheel draws a list of
 * segments onto a Canvas at a given rotation through drawWheel.
 */
package de.fenmenia.nga.engagementUI.ui.wheelOfFortune

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.rememberTextMeasurer
import de.fenmenia.nga.engagementAPI.Coupon
import de.fenmenia.nga.engagementAPI.GameId
import de.fenmenia.nga.engagementAPI.GameResult
import de.fenmenia.nga.engagementUI.ui.CelebrationOverlay
import de.fenmenia.nga.engagementUI.ui.EngagementGame
import de.fenmenia.nga.engagementUI.ui.EngagementGameScope
import kotlinx.datetime.LocalDate

/**
 * Ten segments in draw order; three have no coupon and so win nothing. Each coupon has its own code.
 */
internal val segments = listOf(
    WheelSegment("NOPE", Color(0xFFE57373), null),
    WheelSegment(
        "5€ CASH",
        Color(0xFF81C784),
        Coupon(
            "WHEEL5CASH",
            "5€ CASH",
            "5€ Rabatt auf die nächste Bestellung ab einem Einkaufswert von 35€",
            LocalDate(2025, 5, 1),
        ),
    ),
    WheelSegment(
        "FREE SHIP",
        Color(0xFF64B5F6),
        Coupon(
            "WHEELSHIP",
            "Kostenloser Versand",
            "Kostenloser Versand ab einem Einkaufswert von 65€",
            LocalDate(2025, 5, 1),
        ),
    ),
    WheelSegment(
        "5% OFF",
        Color(0xFFFFD54F),
        Coupon(
            "WHEEL5",
            "5% Rabatt",
            "5% Rabatt auf die nächste Bestellung ab einem Einkaufswert von 70€",
            LocalDate(2025, 5, 1),
        ),
    ),
    WheelSegment("NO LUCK", Color(0xFF9575CD), null),
    WheelSegment(
        "15% OFF",
        Color(0xFFFFB74D),
        Coupon(
            "WHEEL15",
            "15% OFF",
            "15% Rabatt auf die nächste Bestellung ab einem Einkaufswert von 35€",
            LocalDate(2025, 5, 1),
        ),
    ),
    WheelSegment(
        "MYSTERY",
        Color(0xFF4DB6AC),
        Coupon("WHEELMYSTERY", "MYSTERY", "Überraschungs-Rabatt", LocalDate(2025, 5, 1)),
    ),
    WheelSegment("NEXT TIME", Color(0xFFBA68C8), null),
    WheelSegment(
        "20% OFF",
        Color(0xFFF06292),
        Coupon(
            "WHEEL20",
            "20% OFF",
            "20% Rabatt auf die nächste Bestellung ab einem Einkaufswert von 35€",
            LocalDate(2025, 5, 1),
        ),
    ),
    WheelSegment(
        "BUY 1 GET 1",
        Color(0xFF4FC3F7),
        Coupon(
            "WHEELBOGO",
            "BUY 1 GET 1",
            "Kaufe ein Produkt und bekomme ein zweites Gratis",
            LocalDate(2025, 5, 1),
        ),
    ),
)

@Composable
fun WheelOfFortuneScreen() {
    // The same GameId string is built again for the GameResult below, so both literals must change
    // together.
    EngagementGame(GameId("WheelOfFortune")) {
        WheelOfFortuneGame()
    }
}

@Composable
fun EngagementGameScope.WheelOfFortuneGame() {
    // Each holder is remembered once and passed by reference, so writes made through it are read
    // here on the next recomposition.
    val showCelebration = remember { mutableStateOf(false) }

    val shownAngle = remember { mutableFloatStateOf(0f) }

    // Starts at 0f, and the LaunchedEffect below is keyed on its value.
    val angle = remember { Animatable(0f) }

    val isSpinning = remember { mutableStateOf(false) }

    // Stays null until a segment is stored.
    val wonSegment = remember { mutableStateOf<WheelSegment?>(null) }

    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        content =
        @Composable { padding ->
            WheelOfFortuneContent(
                angle = angle,
                shownAngle = shownAngle,
                isSpinning = isSpinning,
                wonSegment = wonSegment,
                showCelebration = showCelebration,
            )
        }
    )

    if (showCelebration.value) {
        // The title and message are fixed and do not depend on which segment won.
        CelebrationOverlay(
            result = GameResult(GameId("WheelOfFortune"), wonSegment.value?.coupon),
            title = "Du hast gewonnen!",
            message = "Herzlichen Glückwunsch zu deinem Gewinn!",
        )
    }

    // Restarts on every new angle value, copying the current rotation into shownAngle as the
    // animation runs.
    LaunchedEffect(angle.value) {
        // For example, if the animation goes from 0f through 90f to 180f, each new value cancels
        // the previous effect and starts a new one that copies it into shownAngle.
        shownAngle.floatValue = angle.value
    }
}

/**
 * Renders the segments rotated by angleDegrees, and is redrawn whenever that argument changes.
 */
@Composable
internal fun FortuneWheel(
    segments: List<WheelSegment>,
    angleDegrees: Float,
    modifier: Modifier,
) {
    // Remembering the measurer keeps one instance across recompositions, so label text is not
    // measured with a new measurer on every redraw.
    val textMeasurer = rememberTextMeasurer()
    Canvas(modifier = modifier) {
        drawWheel(segments, angleDegrees, textMeasurer)
    }
}
