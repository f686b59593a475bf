package pl.fenmenia

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pl.fenmenia.standin.StandInBackend

/** A failing call shows the catalog's error UI, and its retry makes the call again (the assortment tab's tree). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ErrorUiRetryTest {

    @Test
    fun aFailingCallShowsTheErrorUiAndItsRetryCallsAgain() {
        val data = File.createTempFile("no-tree", ".json").apply {
            writeText(File("stubs/backend/data.json").readText().replaceFirst("\"shopStructure\": {", "\"shopStructure\": null, \"kept\": {"))
        }
        StandInBackend(data).use { backend ->
            AppSession.pointAt(backend)
            val app = AppSession.launch()
            app.perform("click:Go to the shop")
            app.perform("click:bottomNavigation_tab_assortment")
            assertNotNull(app.screenText(), app.findNode("Something went wrong"))
            val calls = backend.requests.count { it == "GET /api/shop-structure/" }

            app.perform("click:Try again")
            assertEquals(calls + 1, backend.requests.count { it == "GET /api/shop-structure/" })
            assertNotNull(app.screenText(), app.findNode("Try again"))
        }
    }
}
