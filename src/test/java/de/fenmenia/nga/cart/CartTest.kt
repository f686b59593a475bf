package de.fenmenia.nga.cart

import com.ralnenix.ogkit.ui.loading.LoadingState
import de.fenmenia.nga.cart.ui.CartState
import de.fenmenia.nga.cart.ui.CartViewModel
import de.fenmenia.nga.cart.ui.Event
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pl.fenmenia.startShop
import pl.fenmenia.standin.StandInBackend
import pl.fenmenia.textsIn

/** The cart tab as the started app joins it: the basket page while the cart has lines, the empty state after. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CartTest {

    @Test
    fun cartFollowsTheLinesTheBasketPageRemoves() = StandInBackend().use { backend ->
        val app = startShop(backend)
        val cart = GlobalContext.get().get<CartViewModel>()
        // Lets the first cart load finish before its state is read.
        app.settle()
        assertEquals(LoadingState.Loaded(CartState(isEmpty = false, isLoggedIn = true)), cart.state.value)
        app.perform("click:bottomNavigation_tab_cart")
        assertTrue(app.screenText(), app.screenText().contains("/cart.htm"))

        // the basket page removes a line and tells the app, which reloads its badges
        app.perform("web:DELETE cart/100")
        // The page's call is what tells the app to reload its badges; one of the two lines
        // remains.
        app.perform("js:FenmeniaMobileApp.updateBadges()")
        assertEquals(listOf("1"), app.textsIn("bottomNavigation_badge_cart"))

        app.perform("web:DELETE cart/200")
        // No page call this time, so the cart is refreshed directly.
        cart.onEvent(Event.Refresh)
        app.settle()
        // At zero lines the badge is gone rather than showing "0".
        assertNull(app.findNode("bottomNavigation_badge_cart"))
        assertEquals(LoadingState.Loaded(CartState(isEmpty = true, isLoggedIn = true)), cart.state.value)
        assertNotNull(app.screenText(), app.findNode("cart_button_goToHome"))
    }
}
