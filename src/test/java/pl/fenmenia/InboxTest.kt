package pl.fenmenia

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pl.fenmenia.standin.InboxRoutes
import pl.fenmenia.standin.StandInBackend

/** The inbox the stand-in's push service filled, opened through its link. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InboxTest {

    @Test
    fun theInboxLinkListsTheMessagesOpensOneAndDeletingThemAllShowsTheEmptyInbox() {
        StandInBackend().use { backend ->
            AppSession.pointAt(backend)
            InboxRoutes.send(backend)
            val app = AppSession.launch()
            // Past the onboarding, the push opt-in layer is closed; the link step closes every
            // activity and starts the launcher again, so the layer shows once more and is closed
            // again.
            app.perform("click:Go to the shop")
            app.perform("click:pushLayer_button_close")
            app.perform("link:${backend.root.replaceFirst("http:", "https:")}inbox")
            app.perform("click:pushLayer_button_close")

            // unread first message, read second one
            assertNotNull(app.findNode("inbox_message_0_new"))
            assertNotNull(app.findNode("inbox_message_1"))

            app.perform("click:Summer sale")
            assertTrue(app.screenText().contains("webview url=${backend.root}inbox/msg-1/body"))
            // the body is shown without the loading indicator over it
            assertTrue(app.screenText().lines().none { it.trim() == "loading" })
            app.perform("click:appbar_button_delete")
            app.perform("click:Delete")
            assertNull(app.findNode("Summer sale"))
            // The other message moved up to index 0, without the unread suffix.
            assertNotNull(app.findNode("inbox_message_0"))

            app.perform("click:Your order is on its way")
            app.perform("click:appbar_button_delete")
            app.perform("click:Delete")
            // Deleting the last message leaves the empty state text.
            assertNotNull(app.findNode("No messages yet"))
        }
    }
}
