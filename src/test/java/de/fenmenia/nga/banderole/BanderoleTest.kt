package de.fenmenia.nga.banderole

import android.content.ClipboardManager
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pl.fenmenia.AppSession
import pl.fenmenia.startShop
import pl.fenmenia.standin.StandInBackend

/** The banderole where the app places it (the empty inbox's info), with the stand-in's banderole. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BanderoleTest {

    @Test
    fun stripShowsTheCouponAndItsCopyButtonPutsTheCodeOnTheClipboard() {
        StandInBackend().use { backend ->
            val app = startShop(backend)
            // The push layer covers the start screen and then the inbox; both are closed so the
            // banderole's nodes can be reached.
            app.perform("click:pushLayer_button_close")
            // no message was sent: the inbox shows its info, with the banderole of the inbox screen
            app.perform("link:${backend.root.replaceFirst("http:", "https:")}inbox")
            app.perform("click:pushLayer_button_close")
            assertNotNull(app.findNode("15% off everything"))

            app.perform("click:banderole_button_copy")
            val clipboard = app.top!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The copy button puts the coupon's code, not its headline, on the clipboard.
            assertEquals("FENMENIA15", clipboard.primaryClip?.getItemAt(0)?.text)
        }
    }
}
