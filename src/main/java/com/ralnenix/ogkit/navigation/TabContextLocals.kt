@file:JvmName("TabContextKt")

package com.ralnenix.ogkit.navigation

import androidx.compose.runtime.staticCompositionLocalOf

/** The context of the tab being composed; reading it outside a tab fails. */
val LocalTabContext = staticCompositionLocalOf<TabContext> { error("No TabContext provided") }

/** The context of the tab being composed, or null outside a tab. */
val SafeLocalTabContext = staticCompositionLocalOf<TabContext?> { null }
