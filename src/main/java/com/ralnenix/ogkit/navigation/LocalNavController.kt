package com.ralnenix.ogkit.navigation

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavHostController

/** The nav controller of the tab being composed; reading it outside a tab fails. */
val LocalNavController = staticCompositionLocalOf<NavHostController> {
    // Static: a new provided value recomposes the whole subtree, not just its readers.
    error("No NavController provided")
}

/** The nav controller of the tab being composed, or null outside a tab. */
val LocalSafeNavController = staticCompositionLocalOf<NavHostController?> { null }

/** The id of the tab being composed, or null outside a tab. */
val LocalTabId = staticCompositionLocalOf<String?> { null }
