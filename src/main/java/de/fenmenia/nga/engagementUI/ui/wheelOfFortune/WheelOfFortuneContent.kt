/*
 * Shows a spinnable wheel of fortune in Compose and works out which segment wins. The content
 * composable holds no state of its own: the caller owns the animated angle, the drawn angle, the
 * spin flag, the won segment and the celebration flag. The wheel is drawn at shownAngle, while a
 * spin animates angle, so the drawn wheel moves only as far as the caller keeps shownAngle in
 * step. drawWheel and segmentAtPointer both lay the segments out clockwise from the top with equal
 * sweeps, so a change to one must be mirrored in the other.
 */
package de.fenmenia.nga.engagementUI.ui.wheelOfFortune

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Canvas
import kotlin.random.Random
import kotlinx.coroutines.launch

/**
 * The wheel with its pointer at the top and the spin button. A spin turns the wheel by five to
 * eight full turns plus a random angle; the segment under the pointer is the prize.
 */
@Composable
internal fun WheelOfFortuneContent(
    angle: Animatable<Float, AnimationVector1D>,
    shownAngle: MutableFloatState,
    isSpinning: MutableState<Boolean>,
    wonSegment: MutableState<WheelSegment?>,
    showCelebration: MutableState<Boolean>,
) {
    // This scope is tied to the composition, so a running spin is cancelled when this content
    // leaves the screen.
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // TopCenter puts the 24dp pointer over the top edge of the 300dp wheel, which is where
        // segmentAtPointer reads the prize.
        Box(contentAlignment = Alignment.TopCenter) {
            FortuneWheel(
                segments = segments,
                angleDegrees = shownAngle.floatValue,
                modifier = Modifier.size(300.dp),
            )
            Canvas(modifier = Modifier.size(24.dp)) {
                // A triangle pointing down: its top edge spans the canvas and its tip sits at the
                // bottom middle, pointing into the wheel.
                val pointer = Path().apply {
                    moveTo(0f, 0f)
                    lineTo(size.width, 0f)
                    lineTo(size.width / 2, size.height)
                    close()
                }
                drawPath(pointer, Color.Black)
            }
        }

        Spacer(modifier = Modifier.height(32.dp))

        // isSpinning is set before the coroutine starts, so a quick second tap already finds the
        // button disabled.
        Button(
            enabled = !isSpinning.value,
            onClick = {
                isSpinning.value = true
                coroutineScope.launch {
                    // This adds 5 to 8 whole turns, since nextInt's upper bound is exclusive, plus
                    // 0 to 360°. For example, from 100° with nextInt 6 and nextFloat 0.25 the
                    // target is 100 + 2160 + 90 = 2350°. The angle keeps growing across spins.
                    val target = angle.value + 360f * Random.nextInt(5, 9) + Random.nextFloat() * 360f
                    // animateTo suspends until the 4-second ease-out ends, so the prize is read
                    // only once the wheel has stopped.
                    angle.animateTo(target, tween(durationMillis = 4000, easing = FastOutSlowInEasing))
                    wonSegment.value = segmentAtPointer(segments, angle.value)
                    isSpinning.value = false
                    showCelebration.value = true
                }
            },
        ) {
            Text(text = "Drehen")
        }
    }
}

/**
 * The segment under the pointer at the top when the wheel is turned by [angleDegrees] clockwise.
 */
internal fun segmentAtPointer(segments: List<WheelSegment>, angleDegrees: Float): WheelSegment {
    // segments must not be empty: with none, coerceIn(0, -1) throws.
    val sweep = 360f / segments.size
    // A clockwise turn by a brings the wheel's point at -a under the pointer, and the outer % 360
    // folds 360 and negative angles into 0..360. For example, with four segments (sweep 90) and
    // 2350°: 2350 % 360 = 190, then 360 - 190 = 170, and 170 / 90 = 1.88, which gives index 1.
    val pointerOnWheel = ((360f - angleDegrees % 360f) % 360f)
    // coerceIn catches a float rounding that would land exactly on segments.size.
    return segments[(pointerOnWheel / sweep).toInt().coerceIn(0, segments.lastIndex)]
}

/**
 * Draws the segments clockwise from the top, turned by [angleDegrees], each with its label.
 */
internal fun DrawScope.drawWheel(
    segments: List<WheelSegment>,
    angleDegrees: Float,
    textMeasurer: TextMeasurer,
) {
    // This is the same equal sweep that segmentAtPointer uses, so the drawn segments and the prize
    // lookup agree.
    val sweep = 360f / segments.size
    val radius = size.minDimension / 2
    val topLeft = Offset(center.x - radius, center.y - radius)
    segments.forEachIndexed { index, segment ->
        val startAngle = -90f + angleDegrees + index * sweep
        // drawArc angles start at 3 o'clock and run clockwise, so -90 puts segment 0 at the top.
        // For example, with sweep 90 and angle 30, segment 3 spans 210° to 300°, which covers the
        // top (270°), matching segmentAtPointer's index 3.
        drawArc(
            color = segment.color,
            startAngle = startAngle,
            sweepAngle = sweep,
            useCenter = true,
            topLeft = topLeft,
            size = Size(radius * 2, radius * 2),
        )
        // Each label is measured on every draw, in white 12sp text.
        val layout = textMeasurer.measure(segment.label, TextStyle(color = Color.White, fontSize = 12.sp))
        // The label lies along the middle of its segment, ending near the rim.
        rotate(degrees = startAngle + sweep / 2, pivot = center) {
            // Inside the rotation the x axis runs along the segment's middle. So x = center +
            // radius - width - 8dp ends the label 8dp inside the rim, and y centres it on that
            // line.
            drawText(
                textLayoutResult = layout,
                topLeft = Offset(
                    center.x + radius - layout.size.width - 8.dp.toPx(),
                    center.y - layout.size.height / 2,
                ),
            )
        }
    }
}
