package de.fenmenia.nga.foryou

import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.ui.loading.LoadingState
import de.fenmenia.nga.foryou.ui.ForYouContract
import de.fenmenia.nga.foryou.ui.ForYouViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pl.fenmenia.customerList
import pl.fenmenia.startShop
import pl.fenmenia.standin.StandInBackend
import pl.fenmenia.textsIn

/** The For You page as the started app joins it: the stand-in's carousels, and the hearts that change the wishlist. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ForYouTest {

    /**
     * Unwraps the loaded state down to the page. The casts throw while the model is still loading
     * or holds a failure, so every read has to follow a settle.
     */
    @Suppress("UNCHECKED_CAST")
    private val ForYouViewModel.page: ForYouContract.State
        get() = ((state.value as LoadingState.Loaded<*>).value as Either.Success<ForYouContract.State>).value

    @Test
    fun showsTheCarouselsAndItsHeartsChangeTheWishlist() = StandInBackend().use { backend ->
        val app = startShop(backend)
        val model = GlobalContext.get().get<ForYouViewModel>()
        model.onEvent(ForYouContract.Event.OnRefresh)
        app.settle()
        assertEquals(listOf("Für dich ausgewählt", "Neu im Sortiment"), model.page.carousels.map { it.title })
        assertEquals(listOf("Regenjacke", "Sommerhut", "Jeans"), model.page.carousels[0].items.map { it.name })
        assertEquals("Sale", model.page.carousels[0].items[0].benefitTags.single().text)
        assertFalse(model.page.loggedOut)

        // Product 700 is not on the wishlist yet, so toggling it adds it: the list grows from 300,
        // 400, 500 to four entries, and the badge shows 4.
        model.onEvent(ForYouContract.Event.ToggleWishlist(700))
        app.settle()
        assertEquals(listOf(300L, 400L, 500L, 700L), backend.customerList("wishlist"))
        assertEquals(listOf("4"), app.textsIn("bottomNavigation_badge_wishlist"))
        // the same product in the other carousel shows the heart too
        assertEquals(listOf(true, true), model.page.carousels.map { c -> c.items.single { it.productId == 700L }.isOnWishlist })

        // Product 300 is already on the wishlist, so this toggle removes it and leaves three
        // entries.
        model.onEvent(ForYouContract.Event.ToggleWishlist(300))
        app.settle()
        assertEquals(listOf(400L, 500L, 700L), backend.customerList("wishlist"))
    }
}
