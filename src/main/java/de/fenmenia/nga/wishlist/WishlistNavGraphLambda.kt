package de.fenmenia.nga.wishlist

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import de.fenmenia.nga.wishlist.ui.Wishlist

// Content of the wishlist destination, built from the route stored in the back stack entry
val wishlistDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { navBackStackEntry ->
    Wishlist(navBackStackEntry.toRoute<WishlistRoute>())
}
