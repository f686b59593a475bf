package com.ralnenix.ogkit.ui

import androidx.compose.runtime.Composable
import com.ralnenix.ogkit.ui.theme.OGThemeConfiguration
import com.ralnenix.ogkit.ui.theme.Theme

/**
 * Wraps content in the theme of the given configuration; one instance is shared through Koin.
 */
class OGThemeProvider(val configuration: OGThemeConfiguration) {
    @Composable
    fun ComposeTheme(content: @Composable () -> Unit) {
        // Every call uses the same configuration, so all screens share one theme.
        Theme(configuration, content)
    }
}
