package com.ralnenix.ogkit.checkout

import android.content.Intent
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import pl.fenmenia.AppSession
import pl.fenmenia.startShop
import pl.fenmenia.standin.StandInBackend

/** The checkout page's sharing and the shop's downloads, reached by links as the app's URL handlers take them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CheckoutJobsTest {

    private fun inTheShop(block: AppSession.(web: String) -> Unit) = StandInBackend().use { backend ->
        val app = startShop(backend)
        app.block(backend.root.replaceFirst("http:", "https:"))
    }

    @Test
    fun pageShareCallStartsTheShareChooser() = inTheShop { web ->
        perform("link:{web}checkout/")
        // The share call takes a title and a URL, as the page's script would call it.
        perform("js:FenmeniaMobileApp.share(\"Sommerkleid\", \"${web}p/S-100\")")
        val chooser = outsideIntents.last()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION") val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text is the title, a newline and the URL, e.g. "Sommerkleid\n<web>p/S-100".
        assertEquals("Sommerkleid\n${web}p/S-100", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun pdfLinkIsDownloadedAndOpenedAndAFailedDownloadOpensNothing() = inTheShop {
        perform("link:{api}files/katalog.pdf?download")
        // single() also fails if any other outside intent was started.
        val open = outsideIntents.single()
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("application/pdf", open.type)
        // The download is stored as downloads/file.pdf, not under its name in the link.
        assertEquals("content://pl.fenmenia.ogkit.download.fileprovider/downloads/file.pdf", open.dataString)
        val stored = File(RuntimeEnvironment.getApplication().cacheDir, "downloads/file.pdf").readText()
        assertTrue(stored.startsWith("%PDF") && "Fenmenia Katalog" in stored)

        // a file the shop does not have is answered with 404: its error page is neither stored nor opened
        perform("link:{api}files/fehlt.pdf?download")
        // The count stays 1, so the 404 started no intent.
        assertEquals(1, outsideIntents.size)

        // the stand-in serves no https: the download fails and nothing is opened
        perform("link:{web}files/katalog.pdf?download")
        // The failed https download adds no intent either.
        assertEquals(1, outsideIntents.size)
    }
}
