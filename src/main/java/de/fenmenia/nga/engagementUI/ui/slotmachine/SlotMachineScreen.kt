/*
 * Shows a three-reel slot machine inside the shared engagement game wrapper, and hands a coupon to
 * CelebrationOverlay when all three reels stop on a symbol triple that maps to a coupon.
 * SlotMachineUI holds two pieces of state per reel. The first is an integer resting position,
 * chosen while a spin runs. The second is an Animatable offset that spinReel pushes forward by
 * whole turns of the symbol list and then snaps back. SlotReel adds the two to pick a centre
 * symbol and its two neighbours, and SlotItemView draws each of them. Once all three animations
 * finish, the spin coroutine looks up the three centre names in winningCombos. A non-null result
 * shows the win card and the overlay until the next spin clears it.
 */
package de.fenmenia.nga.engagementUI.ui.slotmachine

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Discount
import androidx.compose.material.icons.filled.Favorite
import de.fenmenia.nga.engagementAPI.Coupon
import de.fenmenia.nga.engagementAPI.GameId
import de.fenmenia.nga.engagementAPI.GameResult
import de.fenmenia.nga.engagementUI.ui.EngagementGameScope
import de.fenmenia.nga.engagementUI.ui.EngagementGame
import de.fenmenia.nga.engagementUI.ui.CelebrationOverlay
import de.fenmenia.nga.ui.typography.FenmeniaTypography
import kotlin.random.Random
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate

/**
 * SlotMachine Game
 */

val giftIcon: ImageVector
    get() {
        // The first read builds the image and stores it in _giftIcon through also. Later reads
        // then return the stored instance without running the builder again.
        return _giftIcon ?: ImageVector.Builder(
            name = "Outlined.Lust",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // The icon is made of two filled paths drawn in order in a 24 by 24 viewport. The
            // black fill is only a base colour, because SlotItemView draws the image through Icon
            // with its own tint.
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(8.341f, 12.75f)
                arcToRelative(0.841f, 0.841f, 0.0f, false, false, -0.841f, 0.841f)
                arcTo(4.409f, 4.409f, 0.0f, false, false, 11.909f, 18.0f)
                horizontalLineToRelative(0.182f)
                arcToRelative(4.409f, 4.409f, 0.0f, false, false, 4.409f, -4.409f)
                arcToRelative(0.841f, 0.841f, 0.0f, false, false, -0.841f, -0.841f)
                horizontalLineTo(8.34f)
                close()
                moveToRelative(3.568f, 3.75f)
                arcToRelative(2.91f, 2.91f, 0.0f, false, true, -2.834f, -2.25f)
                horizontalLineToRelative(5.85f)
                arcToRelative(2.91f, 2.91f, 0.0f, false, true, -2.834f, 2.25f)
                horizontalLineToRelative(-0.182f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(3.136f, 6.379f)
                lineToRelative(-0.028f, -0.017f)
                curveToRelative(-0.155f, 0.257f, -0.4f, 0.736f, -0.517f, 0.972f)
                arcTo(10.46f, 10.46f, 0.0f, false, false, 1.5f, 12.0f)
                curveToRelative(0.0f, 5.799f, 4.701f, 10.5f, 10.5f, 10.5f)
                reflectiveCurveTo(22.5f, 17.799f, 22.5f, 12.0f)
                curveToRelative(0.0f, -2.07f, -0.6f, -4.0f, -1.634f, -5.628f)
                arcToRelative(2.58f, 2.58f, 0.0f, false, false, -0.593f, -2.62f)
                arcToRelative(2.475f, 2.475f, 0.0f, false, false, -2.623f, -0.603f)
                arcTo(10.454f, 10.454f, 0.0f, false, false, 12.0f, 1.5f)
                curveToRelative(-2.057f, 0.0f, -3.978f, 0.592f, -5.599f, 1.616f)
                lineToRelative(-0.05f, 0.032f)
                horizontalLineTo(6.35f)
                arcToRelative(2.475f, 2.475f, 0.0f, false, false, -2.623f, 0.605f)
                arcToRelative(2.58f, 2.58f, 0.0f, false, false, -0.59f, 2.626f)
                close()
                moveToRelative(6.711f, -3.12f)
                arcToRelative(9.04f, 9.04f, 0.0f, false, true, 4.306f, 0.0f)
                arcToRelative(2.503f, 2.503f, 0.0f, false, false, -0.676f, 0.494f)
                arcToRelative(2.58f, 2.58f, 0.0f, false, false, 0.0f, 3.59f)
                lineToRelative(2.861f, 2.93f)
                arcToRelative(0.75f, 0.75f, 0.0f, false, false, 1.074f, 0.0f)
                lineToRelative(2.502f, -2.563f)
                arcTo(8.957f, 8.957f, 0.0f, false, true, 21.0f, 12.0f)
                arcToRelative(9.0f, 9.0f, 0.0f, true, true, -18.0f, 0.0f)
                arcToRelative(8.96f, 8.96f, 0.0f, false, true, 0.93f, -3.99f)
                lineToRelative(0.158f, -0.297f)
                lineToRelative(2.5f, 2.56f)
                arcToRelative(0.75f, 0.75f, 0.0f, false, false, 1.074f, 0.0f)
                lineToRelative(2.86f, -2.93f)
                arcToRelative(2.58f, 2.58f, 0.0f, false, false, 0.0f, -3.59f)
                arcToRelative(2.503f, 2.503f, 0.0f, false, false, -0.675f, -0.494f)
                close()
                moveTo(19.199f, 4.8f)
                arcToRelative(1.08f, 1.08f, 0.0f, false, true, 0.0f, 1.495f)
                lineToRelative(-2.324f, 2.381f)
                lineToRelative(-2.324f, -2.38f)
                arcToRelative(1.08f, 1.08f, 0.0f, false, true, 0.0f, -1.496f)
                arcToRelative(0.976f, 0.976f, 0.0f, false, true, 1.408f, 0.0f)
                lineToRelative(0.38f, 0.389f)
                arcToRelative(0.75f, 0.75f, 0.0f, false, false, 1.073f, 0.0f)
                lineToRelative(0.379f, -0.389f)
                arcToRelative(0.976f, 0.976f, 0.0f, false, true, 1.408f, 0.0f)
                close()
                moveToRelative(-11.158f, 0.0f)
                arcToRelative(0.976f, 0.976f, 0.0f, false, true, 1.408f, 0.0f)
                arcToRelative(1.08f, 1.08f, 0.0f, false, true, 0.0f, 1.495f)
                lineTo(7.125f, 8.676f)
                lineToRelative(-2.324f, -2.38f)
                arcToRelative(1.08f, 1.08f, 0.0f, false, true, 0.0f, -1.496f)
                arcToRelative(0.976f, 0.976f, 0.0f, false, true, 1.408f, 0.0f)
                lineToRelative(0.38f, 0.389f)
                arcToRelative(0.75f, 0.75f, 0.0f, false, false, 1.073f, 0.0f)
                lineTo(8.04f, 4.8f)
                close()
            }
        }.build().also { _giftIcon = it }
    }

/**
 * Cache behind giftIcon; it stays null until the getter runs for the first time.
 */
private var _giftIcon: ImageVector? = null

val starIcon: ImageVector
    get() {
        // Same build-once pattern as giftIcon, with the result cached in _starIcon.
        return _starIcon ?: ImageVector.Builder(
            name = "Outlined.Star",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // Only one filled path makes up this icon; its black fill is replaced by the tint when
            // shown through Icon.
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(11.296f, 2.229f)
                arcToRelative(0.78f, 0.78f, 0.0f, false, true, 1.408f, 0.0f)
                lineToRelative(2.822f, 5.913f)
                lineTo(22.022f, 9.0f)
                arcToRelative(0.78f, 0.78f, 0.0f, false, true, 0.435f, 1.339f)
                lineToRelative(-4.752f, 4.51f)
                lineToRelative(1.193f, 6.443f)
                arcToRelative(0.78f, 0.78f, 0.0f, false, true, -1.14f, 0.828f)
                lineTo(12.0f, 18.993f)
                lineTo(6.241f, 22.12f)
                arcToRelative(0.78f, 0.78f, 0.0f, false, true, -1.139f, -0.828f)
                lineToRelative(1.193f, -6.442f)
                lineToRelative(-4.752f, -4.511f)
                arcToRelative(0.78f, 0.78f, 0.0f, false, true, 0.435f, -1.34f)
                lineToRelative(6.496f, -0.856f)
                lineToRelative(2.822f, -5.913f)
                close()
                moveTo(12.0f, 4.237f)
                lineTo(9.66f, 9.14f)
                arcToRelative(0.78f, 0.78f, 0.0f, false, true, -0.602f, 0.437f)
                lineToRelative(-5.388f, 0.71f)
                lineToRelative(3.941f, 3.742f)
                arcToRelative(0.78f, 0.78f, 0.0f, false, true, 0.23f, 0.708f)
                lineToRelative(-0.989f, 5.343f)
                lineToRelative(4.776f, -2.592f)
                arcToRelative(0.78f, 0.78f, 0.0f, false, true, 0.744f, 0.0f)
                lineToRelative(4.776f, 2.592f)
                lineToRelative(-0.99f, -5.343f)
                arcToRelative(0.78f, 0.78f, 0.0f, false, true, 0.23f, -0.708f)
                lineToRelative(3.942f, -3.741f)
                lineToRelative(-5.388f, -0.71f)
                arcToRelative(0.78f, 0.78f, 0.0f, false, true, -0.602f, -0.438f)
                lineTo(12.0f, 4.237f)
                close()
            }
        }.build().also { _starIcon = it }
    }

/**
 * Cache behind starIcon; it stays null until the first read.
 */
private var _starIcon: ImageVector? = null

val diamondIcon: ImageVector
    get() {
        // Same build-once pattern, cached in _diamondIcon after the first read.
        return _diamondIcon ?: ImageVector.Builder(
            name = "Outlined.Diamond",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // One filled path with several closed subpaths, built in the same 24 by 24 viewport as
            // the other icons.
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(4.642f, 3.461f)
                arcTo(1.05f, 1.05f, 0.0f, false, true, 5.512f, 3.0f)
                horizontalLineToRelative(12.976f)
                curveToRelative(0.349f, 0.0f, 0.675f, 0.173f, 0.87f, 0.461f)
                lineToRelative(2.888f, 4.267f)
                curveToRelative(0.26f, 0.384f, 0.237f, 0.894f, -0.057f, 1.253f)
                lineToRelative(-9.376f, 11.46f)
                arcToRelative(1.05f, 1.05f, 0.0f, false, true, -1.626f, 0.0f)
                lineTo(1.811f, 8.981f)
                arcToRelative(1.05f, 1.05f, 0.0f, false, true, -0.057f, -1.253f)
                lineTo(4.642f, 3.46f)
                close()
                moveTo(3.72f, 7.5f)
                horizontalLineToRelative(3.906f)
                lineToRelative(0.491f, -3.0f)
                horizontalLineTo(5.75f)
                lineToRelative(-2.03f, 3.0f)
                close()
                moveToRelative(5.426f, 0.0f)
                horizontalLineToRelative(5.708f)
                lineToRelative(-0.491f, -3.0f)
                horizontalLineTo(9.637f)
                lineToRelative(-0.49f, 3.0f)
                close()
                moveToRelative(5.54f, 1.5f)
                horizontalLineTo(9.314f)
                lineTo(12.0f, 16.52f)
                lineTo(14.686f, 9.0f)
                close()
                moveTo(7.72f, 9.0f)
                horizontalLineTo(3.764f)
                lineToRelative(7.023f, 8.583f)
                lineTo(7.72f, 9.0f)
                close()
                moveToRelative(8.558f, 0.0f)
                lineToRelative(-3.066f, 8.583f)
                lineTo(20.235f, 9.0f)
                horizontalLineTo(16.28f)
                close()
                moveToRelative(4.001f, -1.5f)
                lineToRelative(-2.03f, -3.0f)
                horizontalLineToRelative(-2.367f)
                lineToRelative(0.49f, 3.0f)
                horizontalLineToRelative(3.907f)
                close()
            }
        }.build().also { _diamondIcon = it }
    }

/**
 * Cache behind diamondIcon; it stays null until the first read.
 */
private var _diamondIcon: ImageVector? = null

val crownIcon: ImageVector
    get() {
        // Same build-once pattern, cached in _crownIcon after the first read.
        return _crownIcon ?: ImageVector.Builder(
            name = "Outlined.Crown",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // One filled path in the 24 by 24 viewport; the black base colour is replaced by the
            // tint when drawn.
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(12.663f, 6.364f)
                arcToRelative(0.9f, 0.9f, 0.0f, false, false, -1.326f, 0.0f)
                lineTo(7.875f, 10.14f)
                lineTo(4.563f, 6.527f)
                curveTo(4.01f, 5.922f, 3.0f, 6.315f, 3.0f, 7.136f)
                verticalLineTo(15.6f)
                arcToRelative(0.9f, 0.9f, 0.0f, false, false, 0.9f, 0.9f)
                horizontalLineToRelative(16.2f)
                arcToRelative(0.9f, 0.9f, 0.0f, false, false, 0.9f, -0.9f)
                verticalLineTo(7.136f)
                curveToRelative(0.0f, -0.821f, -1.009f, -1.214f, -1.563f, -0.609f)
                lineToRelative(-3.312f, 3.613f)
                lineToRelative(-3.462f, -3.776f)
                close()
                moveToRelative(-4.125f, 5.272f)
                lineTo(12.0f, 7.86f)
                lineToRelative(3.462f, 3.776f)
                arcToRelative(0.9f, 0.9f, 0.0f, false, false, 1.326f, 0.0f)
                lineTo(19.5f, 8.678f)
                verticalLineTo(15.0f)
                horizontalLineToRelative(-15.0f)
                verticalLineTo(8.678f)
                lineToRelative(2.712f, 2.958f)
                arcToRelative(0.9f, 0.9f, 0.0f, false, false, 1.326f, 0.0f)
                close()
                moveTo(21.0f, 18.3f)
                arcToRelative(0.3f, 0.3f, 0.0f, false, false, -0.3f, -0.3f)
                horizontalLineTo(4.2f)
                arcTo(1.2f, 1.2f, 0.0f, false, false, 3.0f, 19.2f)
                arcToRelative(0.3f, 0.3f, 0.0f, false, false, 0.3f, 0.3f)
                horizontalLineToRelative(16.5f)
                arcToRelative(1.2f, 1.2f, 0.0f, false, false, 1.2f, -1.2f)
                close()
            }
        }.build().also { _crownIcon = it }
    }

/**
 * Cache behind crownIcon; it stays null until the first read.
 */
private var _crownIcon: ImageVector? = null

@Composable
fun SlotMachineScreen() {
    // The game id literal passed here appears again in the GameResult built for CelebrationOverlay
    // further down, so renaming it means editing both places.
    EngagementGame(engagementGameId = GameId("SlotMachine"), content = {
        SlotMachineUI()
    })
}

/**
 * Declared as an extension on EngagementGameScope, so it can only be called from inside that
 * scope, as SlotMachineScreen does through the content lambda.
 */
@Composable
fun EngagementGameScope.SlotMachineUI() {
    // remember keeps one list across recompositions. Its order fixes the index of each symbol:
    // Discount 0, Gift 1, Star 2, Heart 3, Diamond 4, Trash 5, Crown 6. Every reel position is an
    // index into this list, and its size of 7 drives all the modulo arithmetic below.
    val slotItems = remember {
        // Each name must match the strings in the winningCombos keys exactly. The forced-win
        // branch finds indices with indexOfFirst by name, and a name with no match gives -1, which
        // then fails when the win check indexes slotItems.
        listOf(
            SlotItem(
                painter = Icons.Filled.Discount,
                name = "Discount",
                color = Color(0xFFE57373)
            ),
            SlotItem(
                painter = giftIcon,
                name = "Gift",
                color = Color(0xFF81C784)
            ),
            SlotItem(
                painter = starIcon,
                name = "Star",
                color = Color(0xFF64B5F6)
            ),
            SlotItem(
                painter = Icons.Filled.Favorite,
                name = "Heart",
                color = Color(0xFFFFD54F)
            ),
            SlotItem(
                painter = diamondIcon,
                name = "Diamond",
                color = Color(0xFF9575CD)
            ),
            SlotItem(
                painter = Icons.Filled.Delete,
                name = "Trash",
                color = Color(0xFFFFB74D)
            ),
            SlotItem(
                painter = crownIcon,
                name = "Crown",
                color = Color(0xFF4DB6AC)
            )
        )
    }

    // Winning combinations and coupons
    val winningCombos = mapOf(
        Triple("Diamond", "Diamond", "Diamond") to Coupon(
            code = "TRIPLE-DIAMOND-50",
            title = "20% Rabatt auf alle Accessories",
            description = "Gültig ab 50€ Einkaufswert",
            validUntil = LocalDate(2025, 5, 1)
        ),
        Triple("Star", "Star", "Star") to Coupon(
            code = "LUCKY-STARS-25",
            title = "Kostenloser Versand",
            description = "Gültig ab 50€ Einkaufswert",
            validUntil = LocalDate(2025, 5, 1)
        ),
        Triple("Crown", "Crown", "Crown") to Coupon(
            code = "ROYAL-CROWN-35",
            title = "10% Rabatt",
            description = "Gültig ab 60€ Einkaufswert",
            validUntil = LocalDate(2025, 5, 1)
        ),
        Triple("Gift", "Gift", "Gift") to Coupon(
            code = "GIFT-BONANZA-20",
            title = "20% Rabatt",
            description = "Gültig ab 60€ Einkaufswert",
            validUntil = LocalDate(2025, 5, 1)
        ),
        Triple("Heart", "Heart", "Heart") to Coupon(
            code = "LOVE-BONUS-15",
            title = "15% Rabatt und kostenloser Versand",
            description = "Gültig ab 60€ Einkaufswert",
            validUntil = LocalDate(2025, 5, 1)
        ),
        Triple("Discount", "Discount", "Discount") to Coupon(
            code = "DISCOUNT-BONUS-10",
            title = "10% Rabatt und kostenloser Versand",
            description = "Gültig ab 60€ Einkaufswert",
            validUntil = LocalDate(2025, 5, 1)
        ),
        Triple("Trash", "Trash", "Trash") to null // No coupon for losing
    )

    // True from the tap until 500 ms after the last reel stops. It disables the button and also
    // blocks a second spin in the onClick guard.
    val isSpinning = remember { mutableStateOf(false) }
    // Resting symbol index for reel 1, always in 0 until slotItems.size. SlotReel reads it to
    // place the centre symbol, and the win check reads it to build the name triple.
    val slot1Position = remember { mutableIntStateOf(0) }
    val slot2Position = remember { mutableIntStateOf(0) }
    val slot3Position = remember { mutableIntStateOf(0) }
    // Holds the Coupon won by the last finished spin, or null. A non-null value drives both the
    // win card and CelebrationOverlay, so clearing it hides both at once.
    val couponCode = remember { mutableStateOf<Coupon?>(null) }

    // This scope is bound to the composition, so the spin coroutine is cancelled if SlotMachineUI
    // leaves the composition partway through a spin.
    val coroutineScope = rememberCoroutineScope()

    // Animation values for each slot
    val slot1Animatable = remember { Animatable(0f) }
    // Each Animatable counts how far its reel has turned, in symbol steps. It is 0 at rest because
    // spinReel always snaps it back to a value below slotItems.size.
    val slot2Animatable = remember { Animatable(0f) }
    // Reel 3 has its own Animatable, so all three reels can be animated at the same time and
    // independently.
    val slot3Animatable = remember { Animatable(0f) }

    // Function to animate spinning to a target position
    suspend fun spinReel(
        animatable: Animatable<Float, AnimationVector1D>,
        spins: Int
    ) {
        // Animate from current position forward for specified number of spins
        val animationSpec = tween<Float>(
            durationMillis = 300 * spins,
            easing = LinearEasing
        )

        // Use current position as start point
        val startPosition = animatable.value % slotItems.size

        // Calculate target to go forward through specified number of spins
        val target = startPosition + (spins * slotItems.size)

        // animateTo suspends until the target is reached, so spinReel returns only after its reel
        // stops. Worked example for reel 1: the value is 0 at rest and spins is 5, so the start is
        // 0, the target is 0 + 5 × 7 = 35, and the linear tween lasts 300 × 5 = 1500 ms, which
        // moves the reel at a constant speed through 35 symbol steps.
        animatable.animateTo(
            targetValue = target,
            animationSpec = animationSpec
        )


        // The target is the start plus a whole multiple of the list size, so target % size equals
        // the start (35 % 7 = 0). The snap therefore leaves the symbol shown by SlotReel
        // unchanged, since (35 + p) % 7 equals (0 + p) % 7. It also keeps the offset small for the
        // next spin.
        animatable.snapTo(target % slotItems.size)
    }

    // Main UI content
    Scaffold(
        modifier = Modifier.systemBarsPadding()
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(32.dp))
            // The title uses the same display style and centring as the rest of the screen's
            // typography.
            Text(
                "One Slot\nOne Opportunity",
                style = FenmeniaTypography.sourceSans.displayMedium,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(32.dp))

            // Slot Machine
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                contentAlignment = Alignment.Center
            ) {
                // This dark card holds the three reels and the spin button. The outer Box only
                // pads and centres it.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = Color(0xFF424242)
                    ),
                    elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
                ) {
                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Slot reels - 3 items per reel showing 3 rows
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(8.dp),
                            horizontalArrangement = Arrangement.SpaceEvenly,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Reel 1
                            SlotReel(
                                items = slotItems,
                                offsetPosition = slot1Animatable.value,
                                staticPosition = slot1Position.intValue
                            )

                            // Reel 2
                            SlotReel(
                                items = slotItems,
                                offsetPosition = slot2Animatable.value,
                                staticPosition = slot2Position.intValue
                            )

                            // Reel 3
                            SlotReel(
                                items = slotItems,
                                offsetPosition = slot3Animatable.value,
                                staticPosition = slot3Position.intValue
                            )
                        }

                        Spacer(modifier = Modifier.height(24.dp))

                        // Spin button
                        Button(
                            onClick = {
                                if (!isSpinning.value) {
                                    // Setting the flag first makes a second tap in the same frame
                                    // fail the guard above, before the recomposition that disables
                                    // the button.
                                    isSpinning.value = true
                                    // Clearing the previous coupon hides the old win card and
                                    // overlay while the new spin runs.
                                    couponCode.value = null

                                    // Start spinning animation
                                    coroutineScope.launch {
                                        // Start all animations in parallel
                                        val job1 = async { spinReel(slot1Animatable, 5) }
                                        // The coroutines started by async run alongside reel 1.
                                        // With 300 ms per spin, the reels take 1500, 900 and 1200
                                        // ms, so reel 2 stops first, then reel 3, then reel 1.
                                        val job2 = async { spinReel(slot2Animatable, 3) }
                                        val job3 = async { spinReel(slot3Animatable, 4) }

                                        // Resting positions are set 200 ms into the spin, while
                                        // even the shortest reel (900 ms) is still turning. The
                                        // new symbols therefore enter through a state change
                                        // mid-animation rather than after the reels stop.
                                        delay(200)

                                        // Pick target positions while the reels are spinning
                                        val target1 = Random.nextInt(slotItems.size)
                                        // Each target is a uniform index from 0 to 6. The targets
                                        // are drawn on every spin but only used in the losing
                                        // branch.
                                        val target2 = Random.nextInt(slotItems.size)
                                        val target3 = Random.nextInt(slotItems.size)

                                        // 20% chance to win
                                        val isWinning = Random.nextInt(100) < 20

                                        // Random.nextInt(100) returns 0 to 99, and the values 0 to
                                        // 19 count as a forced win, which gives 20 chances in 100.
                                        if (isWinning) {
                                            // The combo is drawn uniformly from all 7 keys,
                                            // including the Trash triple. That triple maps to
                                            // null, so a forced Trash result ends like a loss,
                                            // with no card and no overlay.
                                            val winCombo = winningCombos.keys.random()
                                            // The name is turned back into a list index, for
                                            // example "Diamond" gives 4, which then becomes reel
                                            // 1's resting position.
                                            val winItem1 =
                                                slotItems.indexOfFirst { it.name == winCombo.first }
                                            val winItem2 =
                                                slotItems.indexOfFirst { it.name == winCombo.second }
                                            val winItem3 =
                                                slotItems.indexOfFirst { it.name == winCombo.third }

                                            slot1Position.intValue = winItem1
                                            slot2Position.intValue = winItem2
                                            slot3Position.intValue = winItem3
                                        } else {
                                            // In the losing branch the reels are independent, so
                                            // three equal symbols can still come up by chance.
                                            // That happens 7 × (1/7)³ = 1/49 of the time, and with
                                            // a coupon in 6/343 of cases, because only 6 of the 7
                                            // triples carry one.
                                            slot1Position.intValue = target1
                                            slot2Position.intValue = target2
                                            slot3Position.intValue = target3
                                        }

                                        // Wait for all animations to complete
                                        awaitAll(job1, job2, job3)

                                        // Check for win combination
                                        val winningCombo = Triple(
                                            slotItems[slot1Position.intValue].name,
                                            slotItems[slot2Position.intValue].name,
                                            slotItems[slot3Position.intValue].name
                                        )

                                        // Any triple that is not a key gives null, and so does the
                                        // Trash key, so both count as no prize. Only the six
                                        // coupon triples produce a non-null value.
                                        val winInfo = winningCombos[winningCombo]
                                        // Setting the coupon here, before the 500 ms pause, shows
                                        // the win card and overlay while the button is still
                                        // disabled.
                                        couponCode.value = winInfo

                                        // Brief pause before ending spin state
                                        delay(500)
                                        // Only now is the button enabled again. A tap during the
                                        // pause is still rejected by the isSpinning guard.
                                        isSpinning.value = false
                                    }
                                }
                            },
                            modifier = Modifier.fillMaxWidth(0.7f),
                            enabled = !isSpinning.value
                        ) {
                            // The label follows the same flag that disables the button, so both
                            // change in the same recomposition.
                            Text(text = if (isSpinning.value) "Spinning..." else "SPIN")
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(24.dp))

            // Win info card
            couponCode.value?.let { coupon ->
                Box(
                    modifier = Modifier
                        .padding(16.dp)
                        .background(
                            color = Color(0xFF4CAF50).copy(alpha = 0.3f),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .padding(16.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The card exists only while couponCode is non-null, and the let binds the
                    // coupon so its fields can be read without null checks.
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = "YOU WON!",
                            color = Color(0xFF4CAF50),
                            style = FenmeniaTypography.sourceSans.titleLarge
                        )

                        Spacer(modifier = Modifier.height(8.dp))

                        // The modifier order matters here. The outer padding spaces the chip, then
                        // the white rounded background is drawn, then the inner padding insets the
                        // text, and the border is drawn around that padded text area inside the
                        // white background.
                        Text(
                            text = coupon.title,
                            modifier = Modifier
                                .padding(8.dp)
                                .background(
                                    color = Color.White,
                                    shape = RoundedCornerShape(4.dp)
                                )
                                .padding(horizontal = 12.dp, vertical = 4.dp)
                                .border(
                                    2.dp,
                                    Color(0xFF4CAF50),
                                    RoundedCornerShape(4.dp)
                                ),
                            style = FenmeniaTypography.sourceSans.headlineMedium
                        )

                        Spacer(modifier = Modifier.height(8.dp))

                        // Shows the coupon's description text unchanged, under the title chip.
                        Text(
                            text = coupon.description,
                            style = FenmeniaTypography.sourceSans.bodySmall
                        )

                        Spacer(modifier = Modifier.height(8.dp))

                        // This note is a fixed string and does not depend on which coupon was won.
                        Text(
                            text = "Du findest den code jetzt in deinem Coupon Wallet in der Einkaufstasche",
                            style = FenmeniaTypography.sourceSans.bodyMedium
                        )
                    }
                }
            }
        }
    }

    // The overlay is driven by the same couponCode value as the win card, so it appears and
    // disappears together with the card.
    couponCode.value?.let {
        // The GameResult pairs the screen's game id with the won coupon. The title and message are
        // fixed strings passed alongside it.
        CelebrationOverlay(
            GameResult(GameId("SlotMachine"), it),
            title = "Du hast gewonnen!",
            message = "Herzlichen Glückwunsch zu deinem Gewinn!"
        )
    }
}

// Individual reel component with 3 items centered
@Composable
fun SlotReel(
    items: List<SlotItem>,
    offsetPosition: Float,
    staticPosition: Int
) {
    // Calculate which items to display (center plus one above and one below)
    val itemCount = items.size
    // Use static position as base when not spinning, then apply offset
    val basePosition = (offsetPosition.toInt() + staticPosition) % itemCount

    // Worked example: with the offset at 12.7 and a resting position of 3, toInt gives 12, and (12
    // + 3) % 7 = 1, so Gift sits in the centre. This relies on items being non-empty, since an
    // integer % 0 throws. It also relies on both inputs being non-negative, because Kotlin's %
    // keeps the sign of its left side.
    val centerIndex = basePosition % itemCount
    // Adding itemCount before the modulo keeps the index from going negative at the top. A centre
    // of 0 gives (0 - 1 + 7) % 7 = 6, so the last symbol wraps above the first.
    val aboveIndex = (centerIndex - 1 + itemCount) % itemCount
    // The bottom neighbour wraps the same way: a centre of 6 gives (6 + 1) % 7 = 0.
    val belowIndex = (centerIndex + 1) % itemCount

    // Each reel window is a fixed 80 by 160 dp. clip comes before background and border, so the
    // dark fill is cut to the rounded corners. The centre marker below uses zIndex 2 so it is
    // drawn over the symbol column.
    Box(
        modifier = Modifier
            .size(width = 80.dp, height = 160.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color(0xFF212121))
            .border(
                2.dp,
                Color(0xFFFFD700),
                RoundedCornerShape(8.dp)
            )
            .padding(4.dp),
        contentAlignment = Alignment.Center
    ) {
        // Center line marker
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(2.dp)
                .background(Color(0xFFFFD700))
                .align(Alignment.Center)
                .zIndex(2f)
        )

        // The three items
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Above item (smaller and faded)
            SlotItemView(items[aboveIndex], alpha = 0.7f, size = 42.dp)

            // Center item (larger and full opacity)
            SlotItemView(items[centerIndex], alpha = 1.0f, size = 60.dp)

            // Below item (smaller and faded)
            SlotItemView(items[belowIndex], alpha = 0.7f, size = 42.dp)
        }
    }
}


// Individual slot item view
@Composable
fun SlotItemView(
    item: SlotItem,
    alpha: Float,
    size: Dp
) {
    // The tile background takes a fifth of the given alpha, which is 0.2 for the centre symbol and
    // 0.14 for the faded neighbours. The outer padding of 4 dp and inner padding of 8 dp shrink
    // the tinted area inside the requested size.
    Box(
        modifier = Modifier
            .size(size)
            .padding(4.dp)
            .background(
                color = item.color.copy(alpha = 0.2f * alpha),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(8.dp),
        contentAlignment = Alignment.Center
    ) {
        // contentDescription uses the symbol name, and the tint uses the item colour at the full
        // given alpha. This replaces the black fill of the custom vector icons.
        Icon(
            imageVector = item.painter,
            contentDescription = item.name,
            modifier = Modifier.size(32.dp),
            tint = item.color.copy(alpha = alpha)
        )
    }
}
