package de.fenmenia.nga.engagementUI

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pl.fenmenia.AppSession
import pl.fenmenia.startShop
import pl.fenmenia.waitFor
import pl.fenmenia.standin.StandInBackend

/** The memory game from its link, its shuffled board turned pair by pair until every pair is found. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MemoryMatchTest {

    @Test
    fun aFinishedBoardWinsTheMemoryCouponAndReportsIt() {
        StandInBackend().use { backend ->
            val app = startShop(backend, "app-link/game/memoryMatch")
            app.waitFor("Reset Game")
            // a player who remembers nothing: the first face-down card against each other one until they match
            var hidden = app.hiddenCards()
            while (hidden.isNotEmpty()) {
                for (other in hidden.drop(1)) {
                    hidden[0].click()
                    other.click()
                    // the pair stays face up a moment, then a mismatch turns back
                    app.perform("wait")
                    // The board has 20 cards, and each is either face down or half of a found
                    // pair. The sum is therefore 20 only once a mismatch has turned back, and up
                    // to five more waits are allowed for that.
                    repeat(5) { if (app.hiddenCards().size + 2 * app.matches() != 20) app.perform("wait") }
                    // Fewer face-down cards than at the start of this pass means the first card
                    // found its partner. The loop stops trying others and rescans the board.
                    if (app.hiddenCards().size < hidden.size) break
                }
                val left = app.hiddenCards()
                // Every pass must remove a pair, or the while loop would never end. Failing here
                // prints the screen instead.
                check(left.size < hidden.size) { "no pair found:\n${app.screenText()}" }
                hidden = left
            }
            app.waitFor("Du hast gewonnen!")
            // The win dialog is accepted when it shows either the coupon code or its description.
            assertNotNull(app.findNode("MEMORY10") ?: app.findNode("10% Rabatt"))
            app.perform("click:OK")
            assertEquals(listOf("MemoryMatch"), backend.engagement("played"))
            assertTrue("MEMORY10" in backend.engagement("coupons"))
        }
    }

    /** The clickable cards that show their back ("?"). */
    private fun AppSession.hiddenCards(): List<SemanticsNode> = allNodes(measure = true).filter { card ->
        card.config.getOrNull(SemanticsActions.OnClick) != null &&
            card.children.any { it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == "?" } == true }
    }

    /** The pairs found, as the board's count says. */
    private fun AppSession.matches(): Int =
        findNode("Matches:")!!.config[SemanticsProperties.Text].first().text.substringAfter("Matches: ").substringBefore(' ').toInt()

    /**
     * Invokes the click action directly on the semantics node. If the action has no lambda,
     * nothing happens.
     */
    private fun SemanticsNode.click() = config[SemanticsActions.OnClick].action?.invoke()
}
