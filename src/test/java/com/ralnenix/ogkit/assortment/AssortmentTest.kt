package com.ralnenix.ogkit.assortment

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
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

/** The assortment tab as the manifest's modules join it, with the stand-in's category tree. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AssortmentTest {

    @Test
    fun tabShowsTheRootCategoriesResumesTheLastOneAndATapGoesOneLevelDown() {
        StandInBackend().use { backend ->
            val app = startShop(backend)
            app.perform("click:bottomNavigation_tab_assortment")
            // The message names the root category that is missing.
            listOf("Women", "Men", "Home").forEach { assertNotNull("root category $it", app.findNode(it)) }
            // a root category without children is not shown
            assertNull(app.findNode("Sale"))

            // the next start (the app's screens closed, the process kept) resumes the root category shown last
            app.perform("click:Men")
            app.perform("link:${backend.root.replaceFirst("http:", "https:")}")
            app.perform("click:bottomNavigation_tab_assortment")
            // Selected must be exactly true; a node without Selected semantics yields null and
            // fails.
            assertEquals(true, app.findNode("assortment_category_1")?.config?.getOrNull(SemanticsProperties.Selected))
            app.perform("click:Women")
            assertNotNull(app.findNode("assortment_item_c-women-blouses"))

            app.perform("click:assortment_item_c-women-dresses")
            assertNotNull(app.findNode("assortment_item_c-women-dresses-summer"))
            assertNotNull(app.findNode("assortment_item_c-women-dresses-maxi"))
            // a leaf opens its page below the web base
            app.perform("click:assortment_item_c-women-dresses-summer")
            val web = backend.root.replaceFirst("http:", "https:")
            // The web view's URL is read from the screen text, not from a node.
            assertTrue(app.screenText(), app.screenText().contains("webview url=${web}women/dresses/summer/"))
        }
    }
}
