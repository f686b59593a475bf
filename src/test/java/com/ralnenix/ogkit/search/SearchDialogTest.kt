package com.ralnenix.ogkit.search

import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pl.fenmenia.AppSession
import pl.fenmenia.startShop
import pl.fenmenia.standin.StandInBackend

/** The search dialog as the shop's suggestions-and-history page opens it, with the stand-in's suggestions. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchDialogTest {

    @Test
    fun typedTextLoadsSuggestionsAndAChosenOneOpensTheResultPage() {
        StandInBackend().use { backend ->
            startShop(backend).finishAll()
            val web = backend.root.replaceFirst("http:", "https:")
            val app = AppSession.launch("${web}search/suggest/")
            assertNotNull(app.screenText(), app.findNode("search_bar_textSearch"))

            app.perform("type:search_bar_textSearch=jea")
            assertTrue(backend.requests.contains("GET /api/shop-structure/search/suggestions/"))
            assertNotNull(app.findNode("jeans"))
            assertNotNull(app.findNode("Jeans"))
            // A 'dress' entry must not be listed, because it does not match the typed 'jea'.
            assertNull(app.findNode("dress"))

            app.perform("click:jeans")
            // The chosen suggestion becomes the qu parameter of the result page, next to
            // searchmode=m.
            assertTrue(app.screenText(), app.screenText().contains("webview url=${web}search/?searchmode=m&qu=jeans"))
        }
    }
}
