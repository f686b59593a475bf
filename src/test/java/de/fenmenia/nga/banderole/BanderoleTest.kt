package de.fenmenia.nga.banderole

import android.content.ClipboardManager
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import de.fenmenia.nga.banderole.ui.Banderole
import de.fenmenia.nga.banderole.ui.ScreenType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pl.fenmenia.AppSession
import pl.fenmenia.standin.StandInBackend

/** The banderole of the inbox screen, with the app's modules and the stand-in's banderole. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BanderoleTest {

    @Test
    fun stripShowsTheCouponAndItsCopyButtonPutsTheCodeOnTheClipboard() {
        StandInBackend().use { backend ->
            AppSession.pointAt(backend)
            val app = AppSession.launch()
            app.perform("click:Go to the shop")
            val activity = app.top as ComponentActivity
            activity.setContent { Banderole(ScreenType.INBOX) }
            app.settle()
            assertNotNull(app.findNode("15% off everything"))

            app.perform("click:banderole_button_copy")
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            assertEquals("FENMENIA15", clipboard.primaryClip?.getItemAt(0)?.text)
        }
    }
}
