package com.ralnenix.ogkit.checkout

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import de.fenmenia.nga.FenmeniaActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import pl.fenmenia.AppSession
import pl.fenmenia.standin.StandInBackend

/** The checkout, its sharing and the shop's downloads, reached by links as the app's URL handlers take them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CheckoutJobsTest {

    private fun inTheShop(block: AppSession.(web: String) -> Unit) = StandInBackend().use { backend ->
        AppSession.pointAt(backend)
        val app = AppSession.launch()
        app.perform("click:Go to the shop")
        app.block(backend.root.replaceFirst("http:", "https:"))
    }

    @Test
    fun checkoutLinkOpensItsPageAndTheCompletedCheckoutClosesIt() = StandInBackend().use { backend ->
        AppSession.pointAt(backend)
        val app = AppSession.launch()
        app.perform("click:Go to the shop")
        app.perform("link:{web}checkout/")
        assertEquals(CheckoutActivity::class.java, app.top?.javaClass)
        assertTrue(app.screenText(), app.screenText().contains("webview url=${backend.root.replaceFirst("http:", "https:")}checkout/"))
        // back before the order is placed asks whether to leave
        app.perform("back")
        assertTrue((ShadowDialog.getLatestDialog() as AlertDialog).isShowing)
        assertEquals(CheckoutActivity::class.java, app.top?.javaClass)

        // on the confirmation page the page's back call completes the checkout (its handlers run, then it closes
        // to the shop, whose badges are loaded anew)
        app.perform("link:{web}checkout/confirmation")
        val badgeLoads = backend.requests.count { it == "GET /api/customer/feeds/" }
        app.perform("js:FenmeniaMobileApp.navigateBack()")
        assertEquals(FenmeniaActivity::class.java, app.top?.javaClass)
        assertEquals(badgeLoads + 1, backend.requests.count { it == "GET /api/customer/feeds/" })
    }

    @Test
    fun pageShareCallStartsTheShareChooser() = inTheShop { web ->
        perform("link:{web}checkout/")
        perform("js:FenmeniaMobileApp.share(\"Sommerkleid\", \"${web}p/S-100\")")
        val chooser = outsideIntents.last()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION") val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("Sommerkleid\n${web}p/S-100", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun pdfLinkIsDownloadedAndOpenedAndAFailedDownloadOpensNothing() = inTheShop {
        perform("link:{api}files/katalog.pdf?download")
        val open = outsideIntents.single()
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("application/pdf", open.type)
        assertEquals("content://pl.fenmenia.ogkit.download.fileprovider/downloads/file.pdf", open.dataString)
        val stored = File(RuntimeEnvironment.getApplication().cacheDir, "downloads/file.pdf").readText()
        assertTrue(stored.startsWith("%PDF") && "Fenmenia Katalog" in stored)

        // the stand-in serves no https: the download fails and nothing is opened
        perform("link:{web}files/katalog.pdf?download")
        assertEquals(1, outsideIntents.size)
    }
}
