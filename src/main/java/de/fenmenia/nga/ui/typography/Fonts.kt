/*
 * Holds two shared FontFamily instances that are built once, when the object is first used. Source
 * Sans maps Normal and SemiBold to separate font files, and Fenmenia has only Normal.
 */
package de.fenmenia.nga.ui.typography

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import pl.fenmenia.R

/**
 * A wrapper of typefaces used within the app.
 */
object Fonts {
    val fenmenia: FontFamily = FontFamily(
        Font(R.font.fenmenia_regular, FontWeight.Normal)
    )

    val sourceSansPro: FontFamily = FontFamily(
        Font(R.font.sourcesans_regular, FontWeight.Normal),
        Font(R.font.sourcesans_semibold, FontWeight.SemiBold)
    )
}
