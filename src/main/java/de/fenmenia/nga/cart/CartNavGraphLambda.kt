package de.fenmenia.nga.cart

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import de.fenmenia.nga.cart.ui.Cart

// Content of the cart destination, built from the route stored in the back stack entry
internal val cartDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { navBackStackEntry ->
    Cart(navBackStackEntry.toRoute<CartRoute>())
}
