package com.ralnenix.ogkit.gallery

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pl.fenmenia.AppSession
import pl.fenmenia.startShop
import pl.fenmenia.standin.StandInBackend

/** The gallery a shop page opens with its product images, paged by swipes as far as it has pages. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GalleryTest {

    @Test
    fun pageCallOpensTheGalleryAtItsImageAndASwipeMovesThePage() = StandInBackend().use { backend ->
        val app = startShop(backend)
        // Three image URLs, "{api}images/S-100/0.png" to ".../2.png"; index "2" is the last of
        // them.
        val images = (0..2).joinToString(",") { "\"{api}images/S-100/$it.png\"" }
        // File names of the image requests in order, e.g. "GET /api/images/S-100/2.png" gives
        // "2.png".
        fun loaded() = backend.requests.filter { it.startsWith("GET /api/images/") }.map { it.substringAfterLast('/') }
        // Checks up to 21 times, settling 20 between failures; the result is unused, so a timeout
        // shows in the assertion after it.
        fun settleUntil(done: () -> Boolean) = (0..20).firstOrNull { done().also { if (!it) app.settle(20) } }

        // the page's call opens the gallery on its last image; only the page shown is loaded
        app.perform("js:FenmeniaMobileApp.openGallery(\"2\", [$images])")
        assertNotNull(app.screenText(), app.findNode("gallery_button_back"))
        settleUntil { loaded().isNotEmpty() }
        assertEquals(listOf("2.png"), loaded())

        // there is no page after the last one; a swipe the other way shows the one before it
        app.perform("swipePage:left")
        // A plain settle, as nothing new may load here.
        app.settle()
        assertEquals(listOf("2.png"), loaded())
        app.perform("swipePage:right")
        settleUntil { loaded().size > 1 }
        assertEquals(listOf("2.png", "1.png"), loaded())
    }
}
