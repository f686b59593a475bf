package pl.fenmenia

import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pl.fenmenia.standin.StandInBackend

/** Log out from the profile: the shop's log-out page ends the session, and the app shows the visitor. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountLogoutTest {

    @Test
    fun logOutReturnsTheCustomerAndTheBadgesToLoggedOut() {
        StandInBackend().use { backend ->
            val session = openProfile(backend)
            session.perform("click:mybonprix_button_logout")
            // The log-out page must load with status 200 before the page's script reports the new
            // status.
            assertTrue(session.output("load").contains("logout.htm -> 200"))
            // the page's script reports its login status, as the log-out page's meta tag gives it
            session.perform("js:FenmeniaMobileApp.onLoginStatus(\"-1\")")
            session.perform("click:bottomNavigation_tab_profile")
            // Waiting for the login button keeps the checks below from reading the old, logged-in
            // screen.
            session.waitFor("mybonprix_button_login")
            assertNull(session.findNode("mybonprix_button_logout"))
            // all also holds when no cart badge is shown at all.
            assertTrue(session.textsIn("bottomNavigation_badge_cart").all { it == "0" })
        }
    }
}
