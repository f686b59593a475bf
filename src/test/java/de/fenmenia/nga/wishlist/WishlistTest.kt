package de.fenmenia.nga.wishlist

import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.ui.loading.LoadingState
import de.fenmenia.nga.base.wishlist.WishlistRepository
import de.fenmenia.nga.wishlist.ui.WishListState
import de.fenmenia.nga.wishlist.ui.WishlistViewModel
import de.fenmenia.shoppingappkit.base.wishlist.WishlistInteractionLocation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pl.fenmenia.customerList
import pl.fenmenia.startShop
import pl.fenmenia.standin.StandInBackend
import pl.fenmenia.textsIn
import de.fenmenia.shoppingappkit.wishlist.WishlistRepository as WishlistListRepository

/** The wishlist as the started app joins it: its list, a removal and the badge that follows it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WishlistTest {

    @Test
    fun wishlistListsItsItemsAndARemovalLowersTheBadge() = StandInBackend().use { backend ->
        val app = startShop(backend)
        val koin = GlobalContext.get()
        val wishlist = koin.get<WishlistViewModel>()
        app.settle()
        // The view model's state only tells whether the list is empty and the customer logged in;
        // the items are checked through the list repository below.
        assertEquals(LoadingState.Loaded(WishListState(isEmpty = false, isLoggedIn = true)), wishlist.state.value)
        app.perform("click:bottomNavigation_tab_wishlist")
        // The tab opens the shop's wishlist web page; screenText lists each shown WebView's last
        // loaded url and doubles as the failure message.
        assertTrue(app.screenText(), app.screenText().contains("/mywishlist.htm"))
        assertEquals(listOf(300L, 400L, 500L), runBlocking { koin.get<WishlistListRepository>().getWishlist() }.result)

        val location = WishlistInteractionLocation.PRODUCT_DETAILS_RECOMMENDATIONS
        assertEquals(Either.Success(Unit), runBlocking { koin.get<WishlistRepository>().removeProductFromWishlist(300, location) })
        app.settle()
        assertEquals(listOf(400L, 500L), backend.customerList("wishlist"))
        // Three items before the removal, so the badge now reads 2.
        assertEquals(listOf("2"), app.textsIn("bottomNavigation_badge_wishlist"))
        // a product that is not on the list: the failure comes back, nothing changes
        assertTrue(runBlocking { koin.get<WishlistRepository>().removeProductFromWishlist(300, location) } is Either.Error)
        assertEquals(listOf(400L, 500L), backend.customerList("wishlist"))
    }
}
