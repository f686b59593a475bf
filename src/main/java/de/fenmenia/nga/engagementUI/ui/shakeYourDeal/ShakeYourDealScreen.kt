/*
 * Runs a shake game. The accelerometer feeds a ShakeDetector, which increments a remembered
 * counter, and the counter sets the circle's size, colour and label. After 20 shakes it shows a
 * code and stores a coupon, which brings up the celebration overlay. The DisposableEffect
 * registers the detector once when the content enters composition and unregisters it on dispose.
 * Each change to the counter makes Compose recompose, so every derived value is recomputed from
 * the counter. ShakeYourDealScreen hosts this content inside EngagementGame under a game id.
 */
package de.fenmenia.nga.engagementUI.ui.shakeYourDeal

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import de.fenmenia.nga.engagementAPI.Coupon
import de.fenmenia.nga.engagementAPI.GameId
import de.fenmenia.nga.engagementAPI.GameResult
import de.fenmenia.nga.engagementUI.ui.CelebrationOverlay
import de.fenmenia.nga.engagementUI.ui.EngagementGame
import de.fenmenia.nga.engagementUI.ui.EngagementGameScope
import de.fenmenia.nga.ui.typography.FenmeniaTypography

import kotlinx.datetime.LocalDate

@Composable
fun ShakeYourDealGameContent(scope: EngagementGameScope) {
    val mainActivity = LocalContext.current
    val result: MutableState<Coupon?> = remember { mutableStateOf(null) }
    // Remembered across recompositions and handed to ShakeDetector, which writes to it from sensor
    // callbacks.
    val successCounter = remember { mutableIntStateOf(0) }

    val minSize: Dp = 48.dp
    // Despite the name, this is the screen width in dp, and it is the largest diameter the circle
    // can reach.
    val maxPx: Float = LocalConfiguration.current.screenWidthDp.toFloat()

    // The counter is converted to Float before dividing, so growth is linear rather than stepwise.
    // For example, on a 400dp-wide screen, 10 shakes give 48 + 10/20 * 352 = 224dp.
    val current = minSize.value + (successCounter.intValue.toFloat() / 20 * (maxPx - minSize.value))
    // Nothing stops the counter at 20, so the size is capped at the screen width. For example, 25
    // shakes on a 400dp screen give 488, which is capped to 400dp.
    val finalSize: Dp = if (current > maxPx) maxPx.dp else current.dp

    // Counts 0 to 5 give red, 6 to 12 give yellow, and 13 or more give green.
    val currentColor = when {
        successCounter.intValue < 6 -> Color.Red
        successCounter.intValue < 13 -> Color.Yellow
        else -> Color.Green
    }

    // The Unit key means the sensor is set up only once per entry into composition, not on every
    // recomposition caused by the counter.
    DisposableEffect(Unit) {
        // Every detected shake increments the success counter.
        val shakeDetector = ShakeDetector(successCounter)
        val sensorManager = mainActivity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // If the device has no accelerometer, nothing is registered and the counter stays at 0.
        if (accelerometer != null) {
            shakeDetector.sensorManager = sensorManager
            shakeDetector.accelerometer = accelerometer
            // SENSOR_DELAY_GAME sets how often events arrive, and so how many samples the
            // detector's half-second window holds.
            sensorManager.registerListener(shakeDetector, accelerometer, SensorManager.SENSOR_DELAY_GAME)
        }
        onDispose {
            sensorManager.unregisterListener(shakeDetector)
        }
    }

    Scaffold(
        modifier = Modifier
            .systemBarsPadding()
    ) {
        val gameStyle = FenmeniaTypography.sourceSans

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(it),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(32.dp))
            Text(
                text = "Shake Your Deal!",
                style = gameStyle.displayMedium,
            )

            Spacer(modifier = Modifier.height(64.dp))

            Box(
                modifier = Modifier
                    .padding(16.dp)
                    .size(finalSize)
                    .background(
                        currentColor,
                        CircleShape,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // From the twentieth shake on, the code replaces the count label.
                if (successCounter.intValue >= 20) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = "5XUQ3A",
                            color = Color.White,
                            style = gameStyle.titleMedium,
                        )

                        // Setting result here makes the overlay check at the end of this function
                        // pass on the next recomposition.
                        result.value = Coupon("SHAKIN", "20% auf alles", "Gültig ab 50€ Einkaufswert und nicht auf Tiernahrung", LocalDate(2025, 5, 1))
                    }
                } else {
                    Text(
                        text = "${successCounter.intValue}/20",
                        color = Color.White,
                        style = gameStyle.titleMedium,
                    )
                }
            }
        }
    }

    // The coupon reaches this check only through the assignment made at 20 shakes.
    if (result.value != null) {
        scope.CelebrationOverlay(
            result = GameResult(GameId("ShakeYourDeal"), result.value!!),
            title = "Du hast gewonnen!",
            message = "Herzlichen Glückwunsch zu deinem Gewinn!"
        )
    }
}

@Composable
fun ShakeYourDealScreen() {
    EngagementGame(GameId("ShakeYourDeal")) {
        // Passes the EngagementGameScope receiver so the content can show the scope's
        // CelebrationOverlay.
        ShakeYourDealGameContent(this)
    }
}
