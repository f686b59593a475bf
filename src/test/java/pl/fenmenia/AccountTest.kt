package pl.fenmenia

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

/** The profile tab from the start, with the account data of the stand-in, and help from its entry. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountTest {

    @Test
    fun profileShowsTheAccountDataAndHelpDialsAndMails() {
        StandInBackend().use { backend ->
            backend.data.update("account") { JsonObject(it!!.jsonObject + ("specialGreeting" to JsonPrimitive(true))) }
            val session = openProfile(backend)
            assertEquals(listOf("Moin, Erika!"), session.textsOf("mybonprix_text_greeting"))
            assertEquals(listOf("Customer number: 4711"), session.textsOf("mybonprix_text_customerData"))
            assertTrue("GET /api/" in backend.requests)

            session.perform("click:Help and contact")
            session.waitFor("Write to us")
            assertTrue(session.output("click:040 1234 5678").contains("outside intent: action=android.intent.action.DIAL data=tel:04012345678"))
            assertTrue(session.output("click:Write to us").contains("data=mailto:service@fenmenia.example"))
        }
    }
}

/** From the start to the profile tab, once its content shows. */
internal fun openProfile(backend: StandInBackend): AppSession {
    AppSession.pointAt(backend)
    return AppSession.launch().apply {
        perform("click:Go to the shop")
        perform("click:bottomNavigation_tab_profile")
        waitFor("mybonprix_listItem_helpContact")
    }
}

/**
 * Waits (a few rounds at most) until a node called [name] shows. Each round draws the screen as the device would:
 * the layout of content that comes in later (a tab's page) is only done when the window is drawn.
 */
internal fun AppSession.waitFor(name: String) {
    val png = File.createTempFile("screen", ".png").apply { deleteOnExit() }
    repeat(10) { if (findNode(name) == null) { writePng(png); perform("wait") } }
    checkNotNull(findNode(name)) { "no '$name' on the screen:\n${screenText()}" }
}

/** What [step] prints, e.g. the intents that leave the app. */
internal fun AppSession.output(step: String): String {
    val out = ByteArrayOutputStream()
    val console = System.out
    System.setOut(PrintStream(out, true))
    try { perform(step) } finally { System.setOut(console) }
    return out.toString()
}

/** The texts inside the node tagged [tag]. */
internal fun AppSession.textsOf(tag: String): List<String> {
    fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
    return findNode(tag)?.let { texts(it) }.orEmpty()
}
