package pl.fenmenia

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pl.fenmenia.standin.StandInBackend
import java.io.File

/** The cart, the wishlist, the last viewed products and For You, from the start, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShopListsTest {

    /** The app from the shop's start page, or opened with the web [link]. */
    private fun shop(backend: StandInBackend, link: String? = null): AppSession {
        AppSession.pointAt(backend)
        return AppSession.launch(link?.let { backend.root.replaceFirst("http:", "https:") + it }).apply {
            if (link == null) perform("click:Go to the shop")
        }
    }

    private fun StandInBackend.customerList(name: String): List<Long> =
        data["customer"]!!.jsonObject[name]!!.jsonArray.map { it.jsonObject["styleId"]!!.jsonPrimitive.content.toLong() }

    @Test
    fun cartShowsTheBasketPageUntilItsLastLineIsRemoved() {
        StandInBackend().use { backend ->
            val app = shop(backend)
            app.perform("click:bottomNavigation_tab_cart")
            assertTrue(app.screenText(), app.screenText().contains("/cart.htm"))

            // the basket page removes a line and tells the app, which reloads its badges
            app.perform("web:DELETE cart/100")
            app.perform("js:FenmeniaMobileApp.updateBadges()")
            assertEquals(listOf("1"), app.textsIn("bottomNavigation_badge_cart"))

            app.perform("web:DELETE cart/200")
            app.perform("js:FenmeniaMobileApp.updateBadges()")
            assertNull(app.findNode("bottomNavigation_badge_cart"))
            assertNotNull("empty cart", app.findNode("cart_button_goToHome"))
        }
    }

    @Test
    fun wishlistShowsItsPageUntilItsLastItemIsRemoved() {
        StandInBackend().use { backend ->
            val app = shop(backend)
            app.perform("click:bottomNavigation_tab_wishlist")
            assertTrue(app.screenText(), app.screenText().contains("webview url="))
            listOf(300, 400, 500).forEach { app.perform("web:DELETE wishlist/$it") }
            app.perform("js:FenmeniaMobileApp.updateBadges()")
            assertNull(app.findNode("bottomNavigation_badge_wishlist"))
            assertNotNull("empty wishlist", app.findNode("wishlist_button_goToHome"))
        }
    }

    @Test
    fun lastViewedProductsListTheGraphqlAnswerAndDeleteASwipedOne() {
        StandInBackend().use { backend ->
            val app = shop(backend, "lastviewedproducts.htm")
            listOf("Regenjacke", "Jeans", "Sommerhut").forEach { assertNotNull(it, app.findNode(it)) }
            assertTrue(backend.requests.contains("POST /api/graphql"))

            // Jeans is on the wishlist: its filled heart takes it off
            app.perform("click:\u2665")
            assertEquals(listOf(400L, 500L), backend.customerList("wishlist"))
            assertNotNull(app.findNode("\u2661"))

            app.perform("swipe:Regenjacke")
            assertNull(app.findNode("Regenjacke"))
            assertTrue(backend.requests.contains("DELETE /api/last-viewed-products/600/"))
        }
    }

    @Test
    fun lastViewedProductsShowTheFailuresOfLoadAndDelete() {
        StandInBackend().use { backend ->
            val app = shop(backend, "lastviewedproducts.htm")
            // another device removed the product meanwhile: the delete fails, the row comes back with the message
            app.perform("web:DELETE last-viewed-products/700")
            app.perform("swipe:Sommerhut")
            assertNotNull(app.findNode("Sommerhut"))
            assertNotNull(app.findNode("The product could not be removed"))
        }
        val expired = File.createTempFile("data", ".json").apply {
            deleteOnExit()
            writeText(File("stubs/backend/data.json").readText().replace("\"unauthorized\": false", "\"unauthorized\": true"))
        }
        StandInBackend(expired).use { backend ->
            val app = shop(backend, "lastviewedproducts.htm")
            assertNull(app.findNode("Jeans"))
            assertTrue(app.screenText(), app.screenText().contains("error", ignoreCase = true))
        }
    }

    @Test
    fun forYouShowsTheCarouselsAndItsHeartChangesTheWishlist() {
        StandInBackend().use { backend ->
            val app = shop(backend, "app-link/for-you")
            listOf("Für dich ausgewählt", "Neu im Sortiment", "Sale", "44,99 €").forEach { assertNotNull(it, app.findNode(it)) }

            app.perform("clickNext:Sommerhut")
            assertEquals(listOf(300L, 400L, 500L, 700L), backend.customerList("wishlist"))
            app.perform("clickNext:Jeans")
            assertEquals(listOf(400L, 500L, 700L), backend.customerList("wishlist"))
        }
    }
}

/** The texts inside the node tagged [tag]. */
internal fun AppSession.textsIn(tag: String): List<String> {
    fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
    return findNode(tag)?.let { texts(it) }.orEmpty()
}
