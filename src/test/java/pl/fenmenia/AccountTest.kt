package pl.fenmenia

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pl.fenmenia.standin.StandInBackend

/** The profile tab from the start, with the account data of the stand-in, and help from its entry. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountTest {

    @Test
    fun profileShowsTheAccountDataAndHelpDialsAndMails() {
        StandInBackend().use { backend ->
            backend.data.update("account") { JsonObject(it!!.jsonObject + ("specialGreeting" to JsonPrimitive(true))) }
            val session = openProfile(backend)
            assertEquals(listOf("Moin, Erika!"), session.textsIn("mybonprix_text_greeting"))
            assertEquals(listOf("Customer number: 4711"), session.textsIn("mybonprix_text_customerData"))
            assertTrue("GET /api/" in backend.requests)

            session.perform("click:Help and contact")
            session.waitFor("Write to us")
            // output captures what the step prints; the driver prints each intent that leaves the
            // app, here with the number's spaces gone in the tel: data.
            assertTrue(session.output("click:040 1234 5678").contains("outside intent: action=android.intent.action.DIAL data=tel:04012345678"))
            assertTrue(session.output("click:Write to us").contains("data=mailto:service@fenmenia.example"))
        }
    }
}

/** From the start to the profile tab, once its content shows. */
internal fun openProfile(backend: StandInBackend): AppSession = startShop(backend).apply {
    // The profile content loads after the tab is chosen; waitFor fails after its rounds when the
    // help entry never shows.
    perform("click:bottomNavigation_tab_profile")
    waitFor("mybonprix_listItem_helpContact")
}
