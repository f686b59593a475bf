/*
 * Chooses system bar icon colors and bar styles for Compose screens. SetSystemBarIconColors finds
 * the window that hosts the current view, preferring a dialog's window over the activity's, then
 * applies the requested icon appearance through WindowInsetsControllerCompat. getSystemBarStyle
 * turns a background color and a lightness test, such as DefaultColorIsLight, into a transparent
 * SystemBarStyle.
 */
package com.ralnenix.ogkit.ui.util

import android.app.Activity
import android.content.ContextWrapper
import android.view.Window
import androidx.activity.SystemBarStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowInsetsControllerCompat

val DefaultDarkScrim: Int = android.graphics.Color.argb(0x80, 0x1b, 0x1b, 0x1b)

/**
 * Luminance runs from 0 to 1, so black at 0 counts as dark, white at 1 counts as light, and
 * exactly 0.5 counts as dark.
 */
val DefaultColorIsLight: (Color) -> Boolean = { it.luminance() > 0.5f }

@Composable
fun SetSystemBarIconColors(
        darkStatusBarIcons: Boolean,
        darkNavigationBarIcons: Boolean
) {
    val view = LocalView.current
    val dialogWindowProviderOrNull = view.parent as? DialogWindowProvider
    // When the view sits in neither a dialog nor an activity context, the function returns early
    // and changes nothing.
    val window = dialogWindowProviderOrNull?.window ?: getActivityWindow() ?: return
    LaunchedEffect(window, view, darkStatusBarIcons, darkNavigationBarIcons) {
        WindowInsetsControllerCompat(window, view).apply {
            isAppearanceLightStatusBars = darkStatusBarIcons
            isAppearanceLightNavigationBars = darkNavigationBarIcons
        }
    }
}

@Composable
fun getActivityWindow(): Window? {
    var context = LocalView.current.context
    // Each loop step unwraps one ContextWrapper layer until an Activity gives its window or a
    // non-wrapper context ends the search with null.
    while (true) return when (context) {
        is Activity -> context.window
        is ContextWrapper -> {
            context = context.baseContext
            continue
        }
        else -> null
    }
}

/** A color judged light gets the light bar style (dark icons), any other color the dark style. */
fun getSystemBarStyle(color: Color, detectDarkMode: (Color) -> Boolean) =
    if (detectDarkMode(color)) {
        SystemBarStyle.light(android.graphics.Color.TRANSPARENT, DefaultDarkScrim)
    } else {
        SystemBarStyle.dark(android.graphics.Color.TRANSPARENT)
    }
