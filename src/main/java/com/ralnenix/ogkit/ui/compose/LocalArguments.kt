package com.ralnenix.ogkit.ui.compose

import android.os.Bundle
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The arguments of the fragment that hosts the composition; static, so providing new arguments
 * recomposes the whole subtree.
 */
val LocalArguments = staticCompositionLocalOf<Bundle> { error("CompositionLocal LocalArguments not present") }
