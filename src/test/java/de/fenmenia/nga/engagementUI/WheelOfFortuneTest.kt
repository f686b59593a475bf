package de.fenmenia.nga.engagementUI

import de.fenmenia.nga.engagementUI.ui.wheelOfFortune.segments
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pl.fenmenia.startShop
import pl.fenmenia.waitFor
import pl.fenmenia.standin.StandInBackend

/** A spinning game (wheel of fortune) from its link, played to its end. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WheelOfFortuneTest {

    @Test
    fun aSpunWheelReportsItsCouponAndTheGameIsNotOfferedAgain() {
        StandInBackend().use { backend ->
            val app = startShop(backend, "app-link/game/wheelOfFortune")
            app.perform("click:Drehen")
            app.waitFor("Du hast gewonnen!")
            assertNotNull(app.findNode("Du hast gewonnen!"))
            app.perform("click:OK")
            assertEquals(listOf("WheelOfFortune"), backend.engagement("played"))
            // each prize has its own code, so the reported code tells which one was won
            val codes = segments.mapNotNull { it.coupon?.code }
            assertEquals(codes.distinct(), codes)
            // the next visit asks the stand-in again: the game is played, the wheel no longer offered
            app.perform("open:{app}app-link/game/wheelOfFortune")
            app.waitFor("Du hast das spiel schon gespielt.")
            assertEquals(2, backend.requests.count { it == "GET /api/engagement/game-manager" })
            assertNull(app.findNode("Drehen"))
        }
    }
}
