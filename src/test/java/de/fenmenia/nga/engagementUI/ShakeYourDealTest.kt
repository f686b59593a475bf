package de.fenmenia.nga.engagementUI

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pl.fenmenia.startShop
import pl.fenmenia.waitFor
import pl.fenmenia.standin.StandInBackend

/** The shaking game from its link: the accelerometer's shakes count up to the coupon. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShakeYourDealTest {

    @Test
    fun twentyShakesWinTheShakeCoupon() {
        StandInBackend().use { backend ->
            val app = startShop(backend, "app-link/game/shakeYourDeal")
            // Nineteen shakes stop one short of the goal, so the counter must read 19/20.
            app.perform("shake:19")
            assertNotNull(app.findNode("19/20"))
            app.perform("shake:1")
            assertNotNull(app.findNode("5XUQ3A"))
            app.perform("click:OK")
            assertEquals(listOf("ShakeYourDeal"), backend.engagement("played"))
            assertTrue("SHAKIN" in backend.engagement("coupons"))
            // the main screen's coupon sheet opens with the customer's coupons, the won one among them
            app.waitFor("SHAKIN")
            assertNotNull(app.findNode("WELCOME-10"))
        }
    }
}
