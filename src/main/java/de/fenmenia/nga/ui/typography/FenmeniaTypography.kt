/*
 * Builds text styles from two bundled font resources, with the Fenmenia face for the headline and
 * button styles and Source Sans for the caption and body styles. Each getter creates a new
 * FontFamily and TextStyle on every call. All four styles share the single platformStyle and
 * lineHeightStyle instances declared at the top.
 */
package de.fenmenia.nga.ui.typography

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp
import pl.fenmenia.R

val platformStyle = PlatformTextStyle()
/**
 * Center alignment splits any extra line height evenly above and below the glyphs. Trim.None keeps
 * that space on the first and last lines as well.
 */
val lineHeightStyle = LineHeightStyle(
    alignment = LineHeightStyle.Alignment.Center,
    trim = LineHeightStyle.Trim.None
)

fun getSourceSansRegular(): FontFamily {
    // Only a W400 face is registered, so the weight 500 requested by getHeadline6 and getButton
    // resolves to this same 400 face.
    return FontFamily(Font(R.font.sourcesans_regular, weight = FontWeight.W400))
}

fun getFenmeniaRegular(): FontFamily {
    return FontFamily(Font(R.font.fenmenia_regular, weight = FontWeight.W400))
}

fun getHeadline6(): TextStyle = TextStyle(
    fontFamily = getFenmeniaRegular(),
    fontWeight = FontWeight(500),
    fontStyle = FontStyle.Normal,
    fontSize = 20.sp,
    lineHeight = 24.sp,
    platformStyle = platformStyle,
    lineHeightStyle = lineHeightStyle
)

fun getCaption1(): TextStyle = TextStyle(
    fontFamily = getSourceSansRegular(),
    fontWeight = FontWeight(400),
    fontStyle = FontStyle.Normal,
    fontSize = 12.sp,
    lineHeight = 16.sp,
    letterSpacing = 0.4.sp,
    platformStyle = platformStyle,
    lineHeightStyle = lineHeightStyle
)

fun getButton(): TextStyle = TextStyle(
    fontFamily = getFenmeniaRegular(),
    fontWeight = FontWeight(500),
    fontStyle = FontStyle.Normal,
    fontSize = 14.sp,
    lineHeight = 16.sp,
    letterSpacing = 0.75.sp,
    platformStyle = platformStyle,
    lineHeightStyle = lineHeightStyle
)

/**
 * At 16sp text in a 28sp line, the 12sp surplus is centered, leaving 6sp above and 6sp below each
 * line.
 */
fun getBody1(): TextStyle = TextStyle(
    fontFamily = getSourceSansRegular(),
    fontWeight = FontWeight(400),
    fontStyle = FontStyle.Normal,
    fontSize = 16.sp,
    lineHeight = 28.sp,
    letterSpacing = 0.5.sp,
    platformStyle = platformStyle,
    lineHeightStyle = lineHeightStyle
)
