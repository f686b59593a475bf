package pl.fenmenia

import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.MutableElementCatalog
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarSpec
import com.ralnenix.ogkit.web.DefaultUrlToTitleMapping
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pl.fenmenia.standin.StandInBackend
import org.koin.core.context.GlobalContext

/** The shop tab's web screen, its JavaScript interface and the catalog's shared elements, as the app's own wiring joins them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebShopTest {

    @Test
    fun shopTabLoadsTheWebHomeWithTheCatalogsTopBarAndThePagesScriptReachesTheApp() {
        StandInBackend().use { backend ->
            val app = startShop(backend)
            assertTrue(app.screenText(), app.screenText().contains("webview url=" + backend.root.replaceFirst("http:", "https:")))
            assertNotNull("top bar title", app.findNode("app_bar_title"))

            // the page's script shares the page: the app starts the system's share chooser
            val printed = java.io.ByteArrayOutputStream()
            val out = System.out
            System.setOut(java.io.PrintStream(printed, true))
            try { app.perform("js:FenmeniaMobileApp.share(\"Sale\",\"https://shop/sale\")") } finally { System.setOut(out) }
            assertTrue(printed.toString(), printed.toString().contains("--> outside intent: action=android.intent.action.CHOOSER"))

            // a search page's title is its query, read whole
            app.perform("link:{web}search/?searchmode=m&qu=Hose+%26+f%C3%BCr+50%25")
            assertEquals(listOf("Hose & für 50%"), app.textsIn("app_bar_title"))
            val titles = GlobalContext.get().get<DefaultUrlToTitleMapping>()
            // a lone percent sign no longer throws: it is marked malformed (U+FFFD), as Uri.getQueryParameter does
            assertEquals("50\uFFFD", titles.mapUrlToTitle(AppSession.expand("{web}search/?searchmode=m&qu=50%")))

            // every screen's top bar and error UI find their definitions in the catalog the app built
            val catalog = GlobalContext.get().get<MutableElementCatalog>()
            listOf(TopAppBarSpec::class.java, Class.forName("com.ralnenix.ogkit.ui.resilience.ErrorUISpec")).forEach {
                assertNotNull(it.simpleName, catalog.getScopedEmitter(CatalogScope(catalog), MutableElementCatalog.Key(null, it)))
            }
        }
    }

    @Test
    fun arLinkStartsArCoresSceneViewerWithTheLinksModel() {
        StandInBackend().use { backend ->
            val app = startShop(backend)
            app.perform("intent:intent://arvr.google.com/scene-viewer/1.0?file=https://www.example.org/chair.glb&mode=ar_preferred&title=Stuhl")
            val viewer = app.outsideIntents.last()
            assertEquals(android.content.Intent.ACTION_VIEW, viewer.action)
            assertEquals("com.google.ar.core", viewer.`package`)
            assertEquals("https://arvr.google.com/scene-viewer/1.0", viewer.data!!.buildUpon().clearQuery().build().toString())
            assertEquals(listOf("https://www.example.org/chair.glb", "ar_preferred", "Stuhl"),
                listOf("file", "mode", "title").map { viewer.data!!.getQueryParameter(it) })
        }
    }
}
