/*
 * Groups a theme's text styles into one value: single TextStyle fields for smaller roles, and
 * nested data classes for the sized families of buttons, body copy, headlines and titles. Only
 * Copy has default styles, so every other style must be passed in when an OGTypography is built.
 * As data classes, all of them compare by value and can be varied with copy().
 */
package com.ralnenix.ogkit.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import de.fenmenia.nga.ui.typography.lineHeightStyle
import de.fenmenia.nga.ui.typography.platformStyle

/**
 * Sized families are reached by chaining, for example typography.button.label.S or
 * typography.copy.XL.
 */
public data class OGTypography(
    val caption: TextStyle,
    val footnote: TextStyle,
    val label: TextStyle,
    val section: TextStyle,
    val tabnavigation: TextStyle,
    val button: Button,
    val copy: Copy,
    val headline: Headline,
    val title: Title,
    val appbar: TextStyle,
) {
    /**
     * Copy() with no arguments gives four regular-weight styles that share the imported
     * platformStyle and lineHeightStyle; for example, S sets 12sp text on 20sp lines.
     */
    public data class Copy(
        val L: TextStyle = TextStyle(
            fontSize = 16.sp,
            lineHeight = 20.sp,
            fontWeight = FontWeight.Normal,
            fontStyle = FontStyle.Normal,
            platformStyle = platformStyle,
            lineHeightStyle = lineHeightStyle
        ),
        val M: TextStyle = TextStyle(
            fontSize = 14.sp,
            lineHeight = 22.sp,
            fontWeight = FontWeight.Normal,
            fontStyle = FontStyle.Normal,
            platformStyle = platformStyle,
            lineHeightStyle = lineHeightStyle
        ),
        val S: TextStyle = TextStyle(
            fontSize = 12.sp,
            lineHeight = 20.sp,
            fontWeight = FontWeight.Normal,
            fontStyle = FontStyle.Normal,
            platformStyle = platformStyle,
            lineHeightStyle = lineHeightStyle
        ),
        val XL: TextStyle = TextStyle(
            fontSize = 24.sp,
            lineHeight = 26.sp,
            fontWeight = FontWeight.Normal,
            fontStyle = FontStyle.Normal,
            platformStyle = platformStyle,
            lineHeightStyle = lineHeightStyle
        ),
    )

    /**
     * Has no defaults, so both sizes must be supplied.
     */
    public data class Title(
        val M: TextStyle,
        val S: TextStyle
    )

    public data class Headline(
        val L: TextStyle,
        val XL: TextStyle,
        val XXL: TextStyle
    )

    /**
     * Button styles sit one level deeper, under label.
     */
    public data class Button(
        val label: Label
    ) {
        public data class Label(
            val M: TextStyle,
            val S: TextStyle
        )
    }
}
