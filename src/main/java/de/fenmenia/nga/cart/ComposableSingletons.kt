package de.fenmenia.nga.cart

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * Holds the cart route's composable lambda as one shared instance (the compiler already makes
 * cartDestination a composable lambda instance; wrapping it again breaks its invocation).
 */
object `ComposableSingletons$CartNavGraphContributorKt` {
    /**
     * Exposed as a static field so callers read it directly, without an accessor.
     */
    @JvmField
    val `lambda$2127010484`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = cartDestination
}
