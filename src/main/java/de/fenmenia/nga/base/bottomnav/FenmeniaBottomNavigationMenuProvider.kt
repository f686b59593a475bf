/*
 * Builds the bottom bar's five tab entries and re-emits the whole list whenever the customer's
 * badge counts change. One helper turns each tab's id, icon, label resource and optional count
 * into an entry with matching test tags, so every tab is shaped the same way.
 */
package de.fenmenia.nga.base.bottomnav

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.ui.graphics.vector.ImageVector
import com.ralnenix.ogkit.base.util.LabelSource
import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationMenuEntry
import com.ralnenix.ogkit.customer.CustomerRepository
import com.ralnenix.ogkit.ui.theme.AssetDefinition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import pl.fenmenia.R

/**
 * The tabs of the bottom navigation, in display order; the cart and wishlist entries carry the
 * customer's badge counts.
 */
class FenmeniaBottomNavigationMenuProvider(
    customerRepository: CustomerRepository,
) {
    /**
     * Holds the same ids, in the same order, that createMenu builds; the two lists are kept
     * separately, so a tab added or renamed in one is not picked up by the other.
     */
    val tabIds: List<String> = listOf("shop", "assortment", "wishlist", "profile", "cart")

    /**
     * Each badge emission rebuilds all five entries, e.g. cartItemCount 3 and wishlistItemCount 0
     * give the cart badge 3 and the wishlist badge 0, since 0 is a count and not null.
     */
    val bottomNavigationMenu: Flow<List<BottomNavigationMenuEntry>> = customerRepository.badges
        .map { badges -> createMenu(cartCount = badges.cartItemCount, wishlistCount = badges.wishlistItemCount) }
        // The bar is shown without badges until the first counts arrive.
        .onStart { emit(createMenu(cartCount = null, wishlistCount = null)) }

    /**
     * Only the wishlist and cart entries get counts; shop, assortment and profile always pass
     * null.
     */
    private fun createMenu(cartCount: Int?, wishlistCount: Int?): List<BottomNavigationMenuEntry> = listOf(
        entry("shop", Icons.Filled.Home, R.string.bottomNavigation_shop, null),
        entry("assortment", Icons.Filled.Menu, R.string.bottomNavigation_assortment, null),
        entry("wishlist", Icons.Filled.Favorite, R.string.bottomNavigation_wishlist, wishlistCount),
        entry("profile", Icons.Filled.Person, R.string.bottomNavigation_profile, null),
        entry("cart", Icons.Filled.ShoppingCart, R.string.bottomNavigation_cart, cartCount),
    )

    /**
     * A badge test tag exists only when badgeCount is non-null, so a count of 0 still gets
     * "bottomNavigation_badge_cart"; the tab tag is always set, e.g. "bottomNavigation_tab_shop".
     */
    private fun entry(id: String, icon: ImageVector, title: Int, badgeCount: Int?) =
        BottomNavigationMenuEntry(
            id = id,
            icon = AssetDefinition.Vector(icon),
            title = LabelSource.Resource(title),
            badgeCount = badgeCount,
            badgeTestTag = if (badgeCount != null) "bottomNavigation_badge_$id" else null,
            testTag = "bottomNavigation_tab_$id",
        )
}
