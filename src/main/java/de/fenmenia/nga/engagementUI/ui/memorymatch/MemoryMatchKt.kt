/*
 * A memory game built with Compose: MemoryMatchScreen hosts MemoryMatchGame inside EngagementGame,
 * and MemoryMatchGame lays ten icons out twice in a shuffled twenty-card grid drawn with
 * MemoryCard. Each tap adds a card index to the flipped list. An effect keyed on that list
 * compares the two icons, adds matching indices to the matched set and clears the list after 800
 * ms. A second effect keyed on the matched set declares the win once every card is matched and
 * stores a coupon, which both the win panel and CelebrationOverlay read. resetGame clears every
 * state value but keeps the same card order.
 */
package de.fenmenia.nga.engagementUI.ui.memorymatch

import androidx.compose.animation.core.animateFloatAsState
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import de.fenmenia.nga.engagementAPI.Coupon
import de.fenmenia.nga.engagementAPI.GameId
import de.fenmenia.nga.engagementAPI.GameResult
import de.fenmenia.nga.engagementUI.ui.CelebrationOverlay
import de.fenmenia.nga.engagementUI.ui.EngagementGame
import de.fenmenia.nga.engagementUI.ui.EngagementGameScope
import de.fenmenia.nga.ui.typography.FenmeniaTypography
import kotlinx.datetime.LocalDate

/**
 * Memory Match Game Implementation
 * 
 * The game consists of cards with matching pairs. Players click cards to flip them
 * and try to find all matching pairs. When all pairs are matched, they win.
 */

@Composable
fun MemoryCard(
    icon: ImageVector,
    isFaceUp: Boolean,
    isMatched: Boolean,
    onClick: () -> Unit
) {
    // Animates toward 180 degrees when face up and back to 0 when face down; the animated value
    // drives both the Y rotation and which face is drawn, so the two stay in step mid-flip.
    val cardRotation = animateFloatAsState(
        targetValue = if (isFaceUp) 180f else 0f,
        label = "Card Flip"
    )

    val cardShape = RoundedCornerShape(8.dp)
    
    // Matched cards keep their matched colour, while other cards switch to white only after the
    // rotation passes 90 degrees, when the card is edge-on. Face-down cards and matched cards stay
    // clickable; the caller's onClick guard decides whether a tap does anything.
    Box(
        modifier = Modifier
            .size(70.dp)
            .padding(4.dp)
            .graphicsLayer {
                // Rotation is applied in the graphics layer, so only the drawing turns and the 70
                // dp layout slot never changes.
                rotationY = cardRotation.value
            }
            .clip(cardShape)
            .background(
                color = if (isMatched) Color(0xFFE8F5E9) 
                        else if (cardRotation.value > 90f) Color.White 
                        else Color(0xFF3F51B5)
            )
            .border(2.dp, if (isMatched) Color(0xFF4CAF50) else Color(0xFF3F51B5), cardShape)
            .clickable(enabled = !isFaceUp || isMatched) { onClick() },
        contentAlignment = Alignment.Center
    ) {
        // Uses the same 90-degree threshold as the background so face and colour swap together.
        // Since the whole box is turned 180 degrees when face up, the icon gets its own 180-degree
        // turn so it is not drawn mirrored.
        if (cardRotation.value > 90f) {
            // Show the card front facing (the icon)
            Icon(
                imageVector = icon,
                contentDescription = "Card Icon",
                modifier = Modifier
                    .size(40.dp)
                    .graphicsLayer { rotationY = 180f },  // Flip the icon back to normal
                tint = if (isMatched) Color(0xFF4CAF50) else Color(0xFF3F51B5)
            )
        } else {
            // Show the back of the card
            Text(
                text = "?",
                style = FenmeniaTypography.sourceSans.headlineMedium,
                color = Color.White
            )
        }
    }
}

/**
 * Board of shuffled icon pairs. Two flipped cards are compared, and a full set of matches sets
 * gameWon and the coupon.
 */
@Composable
fun EngagementGameScope.MemoryMatchGame() {
    // All available engagement icons
    val engagementIcons = listOf(
        Icons.Filled.Favorite,
        Icons.Filled.Star,
        Icons.Filled.ShoppingCart,
        Icons.Filled.Check,
        Icons.Filled.Home,
        Icons.Filled.Search,
        Icons.Filled.Settings,
        Icons.Filled.Person,
        Icons.Filled.Email,
        Icons.Filled.Call
    )
    
    // remember keeps this order across recompositions. flatMap places each icon twice in a row,
    // for example Favorite, Favorite, Star, Star, giving 20 entries before the shuffle.
    val cards = remember { 
        val pairs = engagementIcons.flatMap { icon -> listOf(icon, icon) }
        // Shuffles a mutable copy in place; resetGame leaves this order unchanged.
        val shuffledCards = pairs.toMutableList().apply { shuffle() }
        shuffledCards
    }
    
    // Game state
    val flippedCards = remember { mutableStateOf(listOf<Int>()) }
    // Holds card indices rather than icons, because each icon appears twice and only the index
    // tells the two copies apart.
    val matchedCards = remember { mutableStateOf(setOf<Int>()) }
    // Counts attempts, raised once per pair of flips rather than per tap.
    val moves = remember { mutableIntStateOf(0) }
    val gameWon = remember { mutableStateOf(false) }
    val coupon = remember { mutableStateOf<Coupon?>(null) }
    
    // Assigns fresh empty collections, so both keyed effects see a new key and restart.
    fun resetGame() {
        flippedCards.value = listOf()
        matchedCards.value = setOf()
        moves.intValue = 0
        gameWon.value = false
        coupon.value = null
    }
    
    fun checkGameCompletion() {
        // Indices enter the matched set only in matching pairs, so a size equal to the 20 cards
        // means all ten pairs are found.
        if (matchedCards.value.size == cards.size) {
            gameWon.value = true
            // the won coupon, which the win panel and the celebration show and report
            coupon.value = Coupon("MEMORY10", "10% Rabatt", "Gültig ab 50€ Einkaufswert", LocalDate(2025, 5, 1))
        } 
    }

    // Each match creates a new set instance through plus, which changes the key and reruns the
    // completion check.
    LaunchedEffect(matchedCards.value) {
        checkGameCompletion()
    }
    
    // Runs whenever the flipped list changes but acts only on two cards. During the 800 ms delay
    // both cards stay face up, and the tap guard rejects a third card because the list is full. A
    // reset during the delay changes the key, which cancels this run.
    LaunchedEffect(flippedCards.value) {
        if (flippedCards.value.size == 2) {
            val firstCardIndex = flippedCards.value[0]
            val secondCardIndex = flippedCards.value[1]
            
            // Check if cards match using the actual icons
            if (cards[firstCardIndex] == cards[secondCardIndex]) {
                // Adding both indices at once keeps the set size even, which the stats text and
                // the completion check rely on.
                matchedCards.value = matchedCards.value + firstCardIndex + secondCardIndex
            }
            
            // Reset flipped cards after a delay
            kotlinx.coroutines.delay(800)
            // Clearing the list turns unmatched cards face down again; matched cards stay face up
            // through matchedCards.
            flippedCards.value = listOf()
        }
    }
    
    Scaffold (
        modifier = Modifier.systemBarsPadding(),
        content = { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(32.dp))
            
            // Game title
            Text(
                text = "Memory Match Game",
                style = FenmeniaTypography.sourceSans.displayMedium
            )
            
            // The stats text divides index counts by two; with three pairs found, matchedCards
            // holds 6 indices and the text reads 3 of 10.
            Spacer(modifier = Modifier.height(16.dp))
            
            // Game stats
            Text(
                text = "Moves: ${moves.intValue} | Matches: ${matchedCards.value.size / 2} of ${cards.size / 2}",
                style = FenmeniaTypography.sourceSans.titleMedium
            )
            
            Spacer(modifier = Modifier.height(24.dp))
            
            // Game board
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // 20 cards over 4 rows gives 5 columns. Cards left over from a count not divisible
                // by 4 would not be drawn.
                val numColumns = cards.size / 4 // 4 rows total
                
                repeat(4) { rowIndex ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.Top
                    ) {
                        repeat(numColumns) { colIndex ->
                            val cardIndex = rowIndex * numColumns + colIndex
                            val card = cards[cardIndex]
                            
                            MemoryCard(
                                icon = card,
                                isFaceUp = flippedCards.value.contains(cardIndex) || matchedCards.value.contains(cardIndex),
                                isMatched = matchedCards.value.contains(cardIndex),
                                onClick = {
                                    if (!gameWon.value && !flippedCards.value.contains(cardIndex) && 
                                        !matchedCards.value.contains(cardIndex) && flippedCards.value.size < 2) {
                                        // The index is appended before the size check, so the move
                                        // counter rises exactly when the second card of a pair is
                                        // flipped, and that flip also triggers the comparison
                                        // effect.
                                        flippedCards.value = flippedCards.value + cardIndex
                                        if (flippedCards.value.size == 2) {
                                            moves.intValue++
                                        }
                                    }
                                }
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
            
            // Win message and coupon
            if (gameWon.value && coupon.value != null) {
                // Shown only when the game is won and the coupon is set; checkGameCompletion sets
                // both together. Before a win, the reset button below is shown instead.
                Box(
                    modifier = Modifier
                        .padding(16.dp)
                        .background(Color(0xFF4CAF50).copy(alpha = 0.3f), RoundedCornerShape(8.dp))
                        .padding(16.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = "Congratulations!",
                            style = FenmeniaTypography.sourceSans.titleLarge,
                            color = Color(0xFF4CAF50)
                        )
                        
                        Spacer(modifier = Modifier.height(8.dp))
                        
                        // The non-null assertion relies on the coupon check that guards this
                        // panel.
                        Text(
                            text = coupon.value!!.title,
                            style = FenmeniaTypography.sourceSans.headlineMedium,
                            modifier = Modifier
                                .padding(8.dp) // External margin
                                .background(Color.White, RoundedCornerShape(4.dp)) // Inside color
                                .padding(horizontal = 12.dp, vertical = 4.dp) // Inside padding
                                .border(2.dp, Color(0xFF4CAF50), RoundedCornerShape(4.dp)) // Inside border
                        )
                        
                        Spacer(modifier = Modifier.height(8.dp))

                        Text(
                            text = coupon.value!!.description,
                            style = FenmeniaTypography.sourceSans.bodySmall
                        )
                        
                        Spacer(modifier = Modifier.height(16.dp))
                        
                        // Resetting clears the coupon, which hides both this panel and the
                        // celebration overlay.
                        Button(onClick = { resetGame() }) {
                            Text("Play Again")
                        }
                    }
                }
            } else if (!gameWon.value) {
                Spacer(modifier = Modifier.height(24.dp))
                Button(
                    onClick = { resetGame() },
                    modifier = Modifier.padding(16.dp)
                ) {
                    Text("Reset Game")
                }
            }
        }
    })
    // Drawn after the Scaffold, so the overlay sits above the board. It stays visible as long as
    // the coupon is set, which is until resetGame runs.
    if (coupon.value != null) 
        CelebrationOverlay(GameResult(GameId("MemoryMatch"), coupon.value!!), title = "Du hast gewonnen!", message = "Herzlichen Glückwunsch zu deinem Gewinn!")
}

@Composable
fun MemoryMatchScreen() {
    // MemoryMatchGame is an extension on EngagementGameScope, so it can only be called inside the
    // scope EngagementGame provides; the GameId string here matches the one reported in the game
    // result.
    EngagementGame(GameId("MemoryMatch")) { MemoryMatchGame() }
}
