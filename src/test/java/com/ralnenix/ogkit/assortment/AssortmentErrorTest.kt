/*
 * Runs the app under Robolectric against StandInBackend to check the assortment tab's failure and
 * recovery. The test saves the category tree and replaces it with JSON null, then opens the tab
 * and expects the retry UI with no categories. It then restores the tree and expects the retry to
 * show them.
 */
package com.ralnenix.ogkit.assortment

import kotlinx.serialization.json.JsonNull
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pl.fenmenia.AppSession
import pl.fenmenia.startShop
import pl.fenmenia.standin.StandInBackend

/** The assortment tab when the category tree fails: the catalog's error UI, whose retry loads it again. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AssortmentErrorTest {

    @Test
    fun failingCategoryTreeShowsTheErrorAndItsRetryLoadsAgain() {
        StandInBackend().use { backend ->
            val tree = backend.data["shopStructure"]!!
            backend.data.update("shopStructure") { JsonNull }
            val app = startShop(backend)
            app.perform("click:bottomNavigation_tab_assortment")
            assertNotNull(app.screenText(), app.findNode("Try again"))
            assertNull(app.findNode("Women"))

            // Restoring the saved tree before the retry is what lets the second load succeed.
            backend.data.update("shopStructure") { tree }
            app.perform("click:Try again")
            assertNotNull(app.screenText(), app.findNode("Women"))
        }
    }
}
