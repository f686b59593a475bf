package com.ralnenix.ogkit.assortment

import kotlinx.serialization.json.JsonNull
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pl.fenmenia.AppSession
import pl.fenmenia.standin.StandInBackend

/** The assortment tab as the manifest's modules join it, with the stand-in's category tree. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AssortmentTest {

    @Test
    fun tabShowsTheRootCategoriesAndATapGoesOneLevelDown() {
        StandInBackend().use { backend ->
            AppSession.pointAt(backend)
            val app = AppSession.launch()
            app.perform("click:Go to the shop")
            app.perform("click:bottomNavigation_tab_assortment")
            listOf("Women", "Men", "Home").forEach { assertNotNull("root category $it", app.findNode(it)) }
            // a root category without children is not shown
            assertNull(app.findNode("Sale"))
            assertNotNull(app.findNode("assortment_item_c-women-blouses"))

            app.perform("click:assortment_item_c-women-dresses")
            assertNotNull(app.findNode("assortment_item_c-women-dresses-summer"))
            assertNotNull(app.findNode("assortment_item_c-women-dresses-maxi"))
        }
    }

    @Test
    fun failingCategoryTreeShowsTheErrorAndItsRetryLoadsAgain() {
        StandInBackend().use { backend ->
            val tree = backend.data["shopStructure"]!!
            backend.data.update("shopStructure") { JsonNull }
            AppSession.pointAt(backend)
            val app = AppSession.launch()
            app.perform("click:Go to the shop")
            app.perform("click:bottomNavigation_tab_assortment")
            assertNotNull(app.screenText(), app.findNode("Try again"))
            assertNull(app.findNode("Women"))

            backend.data.update("shopStructure") { tree }
            app.perform("click:Try again")
            assertNotNull(app.screenText(), app.findNode("Women"))
        }
    }
}
