package com.ralnenix.ogkit.checkout

import android.net.Uri
import androidx.appcompat.app.AlertDialog
import de.fenmenia.nga.FenmeniaActivity
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import pl.fenmenia.AppSession
import pl.fenmenia.startShop
import pl.fenmenia.waitFor
import pl.fenmenia.standin.StandInBackend

/** The checkout from its link to its completion, as the app's URL handlers and completed handlers take it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CheckoutTest {

    @Test
    fun checkoutLinkOpensItsPageAndTheCompletedCheckoutClosesIt() = StandInBackend().use { backend ->
        val app = startShop(backend)
        app.perform("link:{web}checkout/")
        assertEquals(CheckoutActivity::class.java, app.top?.javaClass)
        assertTrue(app.screenText(), app.screenText().contains("webview url=${backend.root.replaceFirst("http:", "https:")}checkout/"))
        // back before the order is placed asks whether to leave
        app.perform("back")
        val leave = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(leave.isShowing)
        app.perform("click:Stay")
        assertFalse(leave.isShowing)
        assertEquals(CheckoutActivity::class.java, app.top?.javaClass)

        // on the confirmation page the page's back call completes the checkout (its handlers run, then it closes
        // to the shop, whose badges are loaded anew)
        app.perform("link:{web}checkout/confirmation")
        // Counted before the back call, so the check below sees exactly one new badge load,
        // whatever the start already loaded.
        val badgeLoads = backend.requests.count { it == "GET /api/customer/feeds/" }
        app.perform("js:FenmeniaMobileApp.navigateBack()")
        assertEquals(FenmeniaActivity::class.java, app.top?.javaClass)
        assertEquals(badgeLoads + 1, backend.requests.count { it == "GET /api/customer/feeds/" })
        // the customer has not opted in to push: the checkout's opt-in dialog shows over the shop
        app.waitFor("pushLayer_text_headline")
        // The newest opt-in dialog event is taken, since earlier ones may sit in the same list; it
        // has to name the checkout completion.
        val shown = backend.data["trinityEvents"]!!.jsonArray.last { it.jsonObject["name"]!!.jsonPrimitive.content == "PAGE_PUSHOPTIN_DIALOG" }
        assertTrue(shown.toString(), "checkoutComplete" in shown.toString())

        // a link on the confirmation page that leaves it closes the checkout and opens its page in the shop
        val web = backend.root.replaceFirst("http:", "https:")
        // Opened again, since the back call above closed the checkout.
        app.perform("link:{web}checkout/confirmation")
        // The navigator is called directly with the target and the current page; runBlocking
        // returns only once it has finished.
        runBlocking { GlobalContext.get().get<CheckoutNavigator>().navigate(Uri.parse("${web}p/S-100"), Uri.parse("${web}checkout/confirmation")) }
        // Lets the activity change land before the top activity is read.
        app.perform("wait")
        assertEquals(FenmeniaActivity::class.java, app.top?.javaClass)
        assertTrue(app.screenText(), app.screenText().contains("webview url=${web}p/S-100"))
    }
}
