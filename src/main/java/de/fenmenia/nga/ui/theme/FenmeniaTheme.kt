/*
 * Supplies the app's Material 3 look: a light color scheme and a typography set are handed to
 * MaterialTheme, which exposes both to all composables inside content.
 */
package de.fenmenia.nga.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import de.fenmenia.nga.ui.typography.FenmeniaTypography

/**
 * Roles not given here keep the lightColorScheme defaults, and background and surface share one
 * off-white value.
 */
val FENMENIA_COLOR_SCHEME: ColorScheme = lightColorScheme(
    primary = Color.Black,
    onPrimary = Color.White,
    background = Color(0xFFFEFEFE),
    onBackground = Color(0xFF0F0F0F),
    surface = Color(0xFFFEFEFE),
    onSurface = Color(0xFF0F0F0F),
    error = Color(0xFFA12027),
    errorContainer = Color(0xFFFDF2F2)
)

@Composable
fun FenmeniaTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = FENMENIA_COLOR_SCHEME,
        typography = FenmeniaTypography.sourceSans,
        content = content
    )
}
