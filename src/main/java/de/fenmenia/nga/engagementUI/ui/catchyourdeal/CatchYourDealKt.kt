/*
 * Runs a timed tap-to-catch mini game in Compose: one composable owns all round state as
 * remembered state holders, starts three coroutines on Start that share those holders, and renders
 * a header, the falling icons and a bottom panel from them. The countdown, spawner and mover read
 * and write the same state, while taps on icons go through catchFallingItem. The bottom panel
 * switches between a start prompt, nothing while a round runs, and a result card once the game is
 * over and a coupon is set. The screen entry point hands the game to EngagementGame through a
 * private content lambda.
 */
package de.fenmenia.nga.engagementUI.ui.catchyourdeal

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Create
import androidx.compose.material.icons.filled.MailOutline
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.style.TextAlign
import de.fenmenia.nga.engagementAPI.Coupon
import de.fenmenia.nga.engagementAPI.GameId
import de.fenmenia.nga.engagementUI.ui.EngagementGame
import de.fenmenia.nga.engagementUI.ui.EngagementGameScope
import de.fenmenia.nga.ui.typography.FenmeniaTypography
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Entry composable for one game session; it needs an EngagementGameScope receiver because
 * runCountdown is given that scope.
 */
@Composable
public fun EngagementGameScope.`CatchTheDealGame`() {
    // Coroutines launched here are tied to this composition and are cancelled when the game leaves
    // the screen.
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    // The fall limit is 600 dp, in the same dp units that FallingIcon uses for positions, so it is
    // 600f at any screen density. moveFallingItems receives this value.
    var gameHeight: Float = 600.dp.value

    val isStarted: MutableState<Boolean> = remember {
        mutableStateOf(value = false)
    }

    val isGameOver: MutableState<Boolean> = remember {
        mutableStateOf(value = false)
    }

    // A round starts at 30 seconds; onReset and the progress divisor of 30f use the same number,
    // so change all three together.
    val timeLeft: MutableIntState = remember {
        mutableIntStateOf(value = 30)
    }

    val score: MutableIntState = remember {
        mutableIntStateOf(value = 0)
    }

    // The list is immutable and replaced wholesale, so assigning a new list is what triggers
    // recomposition of the item layer.
    val fallingItems: MutableState<List<FallingItem>> = remember {
        mutableStateOf(value = emptyList())
    }

    val caughtCount: MutableIntState = remember {
        mutableIntStateOf(value = 0)
    }

    val coupon: MutableState<Coupon?> = remember {
        mutableStateOf(value = null)
    }

    // Rebuilt on every recomposition; the spawner keeps the list captured by the onStart lambda
    // that was tapped.
    val icons: List<ImageVector> = listOf<ImageVector>(Icons.Filled.ShoppingCart,
        Icons.Filled.Create, Icons.Filled.AccountCircle, Icons.Filled.MailOutline, Icons.Filled.Star)
    // Restores exactly the initial values of the remember blocks above; onStart calls it first so
    // a new round never inherits score, items or coupon from the last.
    val onReset: () -> Unit = {
        isStarted.value = false
        isGameOver.value = false
        timeLeft.intValue = 30
        score.intValue = 0
        fallingItems.value = emptyList()
        caughtCount.intValue = 0
        coupon.value = null
    }

    // The countdown, the spawning of new items and their falling run side by side
    val onStart: () -> Unit = {
        onReset()
        isStarted.value = true
        coroutineScope.launch {
            // The scope receiver is passed on explicitly; among the launched coroutines, only this
            // one is given isGameOver and coupon.
            runCountdown(this@CatchTheDealGame, timeLeft, isStarted, isGameOver, score, coupon, fallingItems)
        }

        coroutineScope.launch {
            spawnFallingItems(icons, isStarted, fallingItems, caughtCount)
        }

        coroutineScope.launch {
            moveFallingItems(isStarted, fallingItems, gameHeight)
        }

    }

    // systemBarsPadding plus the Scaffold's innerPadding keep every layer out of the system bars.
    Scaffold(modifier = Modifier.systemBarsPadding()) { innerPadding ->


        Box(modifier = Modifier.fillMaxSize().padding(innerPadding)) {


            // Header layer; it and the bottom panel are drawn over the item layer only where their
            // content sits, since all three share one Box.
            Column(
                modifier = Modifier.fillMaxWidth()
                    .align(alignment = Alignment.TopCenter).padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Text(text = "Catch the Deal",
                    style = FenmeniaTypography.sourceSans.displayMedium,
                    textAlign = TextAlign.Center)

                Spacer(modifier = Modifier.height(8.dp))

                Row(modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top) {

                    Text(
                        text = "Score: ${score.intValue}",
                        style = FenmeniaTypography.sourceSans.titleMedium)

                    Text(text = "Time: ${timeLeft.intValue} s",
                        style = FenmeniaTypography.sourceSans.titleMedium)

                }

                Spacer(modifier = Modifier.height(8.dp))

                // Fraction of the 30 s round left, for example 15 s gives 0.5; the colour is green
                // above 20 s, yellow from 20 down to 11 s and red at 10 s or less.
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth(),
                    progress = { timeLeft.intValue / 30f },
                    color = when {
                        timeLeft.intValue > 20 -> Color.Green
                        timeLeft.intValue > 10 -> Color.Yellow
                        else -> Color.Red
                    })


            }

            // Fixed insets keep items below the header and above the bottom panel; an item's y of
            // 0 is 140 dp below the screen content top.
            Box(modifier = Modifier.fillMaxSize()
                .padding(top = 140.dp, bottom = 100.dp)) {

                // Caught items stay in the list but are skipped here, so they vanish without the
                // list being rebuilt.
                for (fallingItem in fallingItems.value) {
                    if (!fallingItem.caught) {
                        FallingIcon(fallingItem.icon,
                            fallingItem.startPosition,
                            fallingItem.yPosition) {


                            // The lambda captures this iteration's item, so a tap refers to the
                            // exact instance that was drawn.
                            catchFallingItem(isStarted, fallingItems, fallingItem, score)
                        }
                    }
                }

            }

            Column(modifier = Modifier.fillMaxWidth()
                .align(Alignment.BottomCenter).padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally) {

                // Not started and not over shows the start prompt; a running round shows nothing
                // here; game over shows the result card.
                if (!isStarted.value && !isGameOver.value) {

                    Button(modifier = Modifier.padding(16.dp),
                        onClick = onStart) {
                        Text(text = "Start Catching Deals!")

                    }

                    Text(
                        modifier = Modifier.padding(8.dp),
                        style = FenmeniaTypography.sourceSans.bodyMedium,
                        text = "Tap falling items to catch them!")

                } else if (isGameOver.value) {

                    // onReset clears the coupon and among the shown callers only runCountdown
                    // receives it, so this card appears only after a finished countdown has set
                    // one.
                    if (coupon.value != null) {

                        Box(modifier = Modifier.padding(16.dp)
                            .background(color = Color(0xFF4CAF50).copy(alpha = 0.3f),
                                shape = RoundedCornerShape(8.dp))
                            .padding(16.dp)) {

                            Column(verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally) {

                                Text(text = "Game Over!",
                                    color = Color(0xFF4CAF50),
                                    style = FenmeniaTypography.sourceSans.titleLarge,
                                    )

                                Text("You caught ${score.intValue} deals!",
                                    style = FenmeniaTypography.sourceSans.titleMedium)

                                Spacer(modifier = Modifier.height(8.dp))

                                // The null check above makes these !! reads hold within the same
                                // composition pass.
                                Text("${coupon.value!!.title}",
                                    modifier = Modifier.padding(8.dp)
                                        .background(color = Color.White,
                                            shape = RoundedCornerShape(4.dp))
                                        .padding(horizontal = 12.dp, vertical = 4.dp)
                                        .border(width = 2.dp,
                                            color = Color(0xFF4CAF50),
                                            shape = RoundedCornerShape(4.dp)),
                                    style = FenmeniaTypography.sourceSans.headlineMedium)

                                Spacer(modifier = Modifier.height(8.dp))

                                Text("${coupon.value!!.description}",
                                    style = FenmeniaTypography.sourceSans.bodySmall)

                                Spacer(modifier = Modifier.height(16.dp))

                                // onReset sets both flags to false, which brings back the start
                                // prompt.
                                Button(onClick = onReset) {

                                    Text("Play Again")
                                }

                            }

                        }

                    }

                }

            }

        }

    }

}

/**
 * Public screen entry; the game id string and the private content lambda are handed to
 * EngagementGame, which supplies the scope the game needs.
 */
@Composable
public fun `CatchYourDealScreen`() {
    EngagementGame(GameId("CatchTheDeal"), content = gameContent)
}

/**
 * Uses the value-based offset, so every new position reaches the box through recomposition; the
 * annotation silences the lint check for that overload.
 */
@SuppressLint("UseOfNonLambdaOffsetOverload")
@Composable
public fun `FallingIcon`(
    icon: ImageVector,
    x: Float,
    y: Float,
    onClick: () -> Unit,
) {
    // Same blue as the border so icon and frame match.
    var tint: Color = Color(0xFF3F51B5)

    // x and y are read as dp offsets from the item layer's origin; clip comes before background
    // and clickable so the fill and touch feedback follow the rounded corners.
    Box(modifier = Modifier.offset(x.dp, y.dp)
        .size(60.dp)
        .clip(RoundedCornerShape(8.dp))
        .background(color = Color.White)
        .border(width = 2.dp,
            color = Color(0xFF3F51B5),
            shape = RoundedCornerShape(8.dp))
        .clickable(onClick = onClick),
        contentAlignment = Alignment.Center) {

        Icon(icon, "Falling Item", Modifier.size(40.dp), tint)

    }

}

/**
 * Adapts the receiver-scoped game composable to the content type that EngagementGame expects.
 */
private val gameContent: @Composable EngagementGameScope.() -> Unit = {
  CatchTheDealGame()
}
