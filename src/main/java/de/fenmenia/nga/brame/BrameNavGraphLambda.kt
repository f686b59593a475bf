package de.fenmenia.nga.brame

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute

// Content of the Brame destination, built from the route stored in the back stack entry
internal val brameDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { navBackStackEntry ->
    BrameScreen(navBackStackEntry.toRoute<BrameRoute>(), null)
}
