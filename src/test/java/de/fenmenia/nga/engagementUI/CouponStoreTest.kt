package de.fenmenia.nga.engagementUI

import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pl.fenmenia.startShop
import pl.fenmenia.waitFor
import pl.fenmenia.standin.StandInBackend

/** The coupon store from its link lists the coupons the stand-in holds for the customer. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CouponStoreTest {

    @Test
    fun theCouponStoreListsTheCustomersCoupons() {
        StandInBackend().use { backend ->
            val app = startShop(backend, "app-link/coupons")
            // The coupon code is awaited first so the lookups below do not race the list's
            // loading. The title and the code are separate nodes, so each is checked on its own.
            app.waitFor("WELCOME-10")
            assertNotNull(app.findNode("10% Willkommensrabatt"))
            assertNotNull(app.findNode("WELCOME-10"))
        }
    }
}
