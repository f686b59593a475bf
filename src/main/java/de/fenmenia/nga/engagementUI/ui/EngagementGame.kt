/*
 * Shows a minigame only if the user may still play it, and offers a celebration overlay that
 * reports the game's result when dismissed. EngagementGame gets a view model through Koin and
 * starts loadGameState for the given id. Depending on the collected permission value, it shows the
 * game content, an already-played message or a loading indicator. The content runs with an
 * EngagementGameScope wrapping that view model, which lets CelebrationOverlay call userPlayedGame.
 * The overlay draws a ConfettiEffect behind a card holding a PulsingStarEffect, each animated by
 * its own local state.
 */
package de.fenmenia.nga.engagementUI.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.dp
import de.fenmenia.nga.engagementAPI.GameId
import de.fenmenia.nga.engagementAPI.GameResult
import de.fenmenia.nga.ui.componentsOld.FenmeniaLoadingIndicator
import kotlin.collections.random
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel

/**
 * A composable for a minigame
 *
 * @param engagementGameId the id of the engagement game
 * @param content the composable content to add in order to play the game
 *
 */
@Composable
fun EngagementGame(
  engagementGameId: GameId,
  modifier: Modifier = Modifier,
  content: @Composable EngagementGameScope.() -> Unit,
) {
  // The view model owns the permission flow read below and is passed both to loadGameState and to
  // the game scope.
  val scope = koinViewModel<EngagementGameViewModel>()

  // True shows the game and false shows the already-played text; any other value, such as before
  // loading has answered, shows the loader.
  val isAllowedToPlayGame by scope.userIsAllowedToPlayGame.collectAsState()

  // A new wrapper is built on every recomposition, which costs little because it keeps only the
  // view model reference.
  val engagementGameScope = EngagementGameScope(scope)

  // Keyed on the id, so the load runs again, cancelling the previous one, only when a different
  // game id is passed, not on every recomposition.
  LaunchedEffect(engagementGameId) {
    loadGameState(scope, engagementGameId)
  }

  if (isAllowedToPlayGame == true) {
    engagementGameScope.content()
  } else if (isAllowedToPlayGame == false) {
    Box(
      contentAlignment = Alignment.TopStart,
      modifier = Modifier.fillMaxSize(),
    ) {
      // Centred by its own align modifier, overriding the box's TopStart alignment.
      Text(
        text = "Du hast das spiel schon gespielt.",
        modifier = Modifier.align(Alignment.Center),
      )
    }
  } else {
    Box(
      contentAlignment = Alignment.TopStart,
      modifier = Modifier.fillMaxSize(),
    ) {
      FenmeniaLoadingIndicator(
        modifier = Modifier.align(Alignment.Center),
      )
    }
  }
}

/**
 * Dimmed full screen overlay with confetti and a card that fades and scales in.
 * Clicking the overlay reports the result of the game.
 */
@Composable
fun EngagementGameScope.CelebrationOverlay(
  result: GameResult,
  modifier: Modifier = Modifier,
  title: String,
  message: String,
) {
  // The card starts invisible at half size, and both values animate to 1 once, when the overlay
  // first enters composition.
  val scaleAnimation = remember { Animatable(0.5f) }
  val alphaAnimation = remember { Animatable(0f) }

  // The fade runs in a child coroutine so it plays alongside the scale animation instead of after
  // it.
  LaunchedEffect(true) {
    launch { alphaAnimation.animateTo(1f) }
    scaleAnimation.animateTo(1f)
  }

  // Tapping anywhere on the dimmed background reports the result, the same as the OK button.
  Box(
    contentAlignment = Alignment.Center,
    modifier = modifier
      .fillMaxSize()
      .background(Color.Black.copy(alpha = 0.7f))
      .clickable { userPlayedGame(result) },
  ) {
    // Drawn before the card, so the confetti falls behind it.
    ConfettiEffect()

    Card(
      modifier = modifier
        .padding(32.dp)
        .alpha(alphaAnimation.value)
        .scale(scaleAnimation.value)
        // clicks on the card itself don't reach the overlay
        .clickable { },
      shape = RoundedCornerShape(16.dp),
      colors = CardDefaults.cardColors(containerColor = Color.White),
    ) {
      Column(
        modifier = Modifier.padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        PulsingStarEffect()
        Text(text = title)
        Text(text = message)
        Button(onClick = { userPlayedGame(result) }) {
          Text(text = "OK")
        }
      }
    }
  }
}

@Composable
fun ConfettiEffect() {
  // position is relative to the canvas size, the pieces start above the visible area
  data class ConfettiPiece(
    val x: Float,
    val y: Float,
    val color: Color,
    val size: Float,
    val speed: Float,
    val rotation: Float,
    val rotationSpeed: Float,
    val drift: Float,
  )

  // Built once with 150 pieces, each starting with x in [0, 1) and y in (-0.6, -0.1], all above
  // the top edge. Size is 8 to 20 px, and each frame a piece falls 0.015 to 0.03 of the height,
  // spins -5 to 5 degrees and drifts ±0.005 of the width.
  val pieces = remember {
    List(150) {
      ConfettiPiece(
        x = Random.nextFloat(),
        y = -Random.nextFloat() * 0.5f - 0.1f,
        color = listOf(
          Color(0xFFF44336),
          Color(0xFF2196F3),
          Color(0xFFFFEB3B),
          Color(0xFF4CAF50),
          Color(0xFF9C27B0),
          Color(0xFFFF9800),
        ).random(),
        size = Random.nextFloat() * 12f + 8f,
        speed = Random.nextFloat() * 0.015f + 0.015f,
        rotation = Random.nextFloat() * 360f,
        rotationSpeed = Random.nextFloat() * 10f - 5f,
        drift = Random.nextFloat() * 0.01f - 0.005f,
      )
    }
  }

  // Replacing this list each frame is what makes the Canvas below redraw.
  val confetti = remember { mutableStateOf(pieces) }

  // Runs until the composable leaves and the effect is cancelled. Pieces never reset: at speed
  // 0.02, one starting at y = -0.1 passes the bottom after about 55 frames and stays off screen.
  LaunchedEffect(Unit) {
    while (true) {
      // Waits for the next frame, so movement is measured per frame rather than per elapsed time.
      withFrameNanos { }
      confetti.value = confetti.value.map { piece ->
        piece.copy(
          x = piece.x + piece.drift,
          y = piece.y + piece.speed,
          rotation = piece.rotation + piece.rotationSpeed,
        )
      }
    }
  }

  Canvas(modifier = Modifier.fillMaxSize()) {
    confetti.value.forEach { piece ->
      val position = Offset(piece.x * size.width, piece.y * size.height)
      // Each rectangle spins around its own top-left corner, the same point used as topLeft.
      rotate(degrees = piece.rotation, pivot = position) {
        drawRect(
          color = piece.color,
          topLeft = position,
          size = Size(piece.size, piece.size / 2),
        )
      }
    }
  }
}

@Composable
fun PulsingStarEffect() {
  val transition = rememberInfiniteTransition(label = "star-pulse")

  // Grows from 0.8 to 1.2 over 800 ms, then jumps back, because Restart does not reverse.
  val scale by transition.animateFloat(
    initialValue = 0.8f,
    targetValue = 1.2f,
    animationSpec = infiniteRepeatable(
      animation = tween(800),
      repeatMode = RepeatMode.Restart,
    ),
    label = "scale",
  )

  // Turns from 0 to 30 degrees over 1500 ms, then snaps back to 0.
  val rotation by transition.animateFloat(
    initialValue = 0f,
    targetValue = 30f,
    animationSpec = infiniteRepeatable(
      animation = tween(1500),
      repeatMode = RepeatMode.Restart,
    ),
    label = "rotation",
  )

  Canvas(modifier = Modifier.size(80.dp)) {
    // At scale 1 the outer points touch the canvas edge; at 1.2 they reach past it.
    val outerRadius = size.minDimension / 2 * scale
    // five pointed star, alternating outer and inner corners
    val path = Path().apply {
      // Ten corners 36 degrees apart, starting at -90 degrees so index 0 points straight up when
      // rotation is 0. Even indices use the outer radius and odd ones use half of it.
      for (index in 0 until 10) {
        val radius = if (index % 2 == 0) outerRadius else outerRadius / 2
        val angle = Math.toRadians((index * 36 - 90 + rotation).toDouble())
        val x = center.x + radius * cos(angle).toFloat()
        val y = center.y + radius * sin(angle).toFloat()
        if (index == 0) moveTo(x, y) else lineTo(x, y)
      }
      close()
    }
    drawPath(path = path, color = Color(0xFFFFEB3B))
  }
}
