package de.fenmenia.nga.ui

import androidx.compose.ui.text.TextStyle
import com.ralnenix.ogkit.ui.theme.DefaultOGAssets
import com.ralnenix.ogkit.ui.theme.DefaultOGColors
import com.ralnenix.ogkit.ui.theme.DefaultOGTypography
import com.ralnenix.ogkit.ui.theme.OGAssets
import com.ralnenix.ogkit.ui.theme.OGColors
import com.ralnenix.ogkit.ui.theme.OGTypography
import de.fenmenia.nga.ui.typography.Fonts

/** Fenmenia uses the ogkit colors. */
@JvmField
val FenmeniaOGColors: OGColors = DefaultOGColors

/** Fenmenia uses the ogkit assets. */
@JvmField
val FenmeniaOgAssets: OGAssets = DefaultOGAssets

/**
 * Keeps the size, weight, spacing and line height of the ogkit style and replaces only the font
 * family.
 */
private fun TextStyle.fenmenia() = copy(fontFamily = Fonts.fenmenia)
private fun TextStyle.sourceSans() = copy(fontFamily = Fonts.sourceSansPro)

/**
 * The ogkit sizes set in the Fenmenia faces: headlines, titles, buttons and the app bar in the
 * Fenmenia font, running text in Source Sans.
 */
@JvmField
val FenmeniaOGTypography: OGTypography = with(DefaultOGTypography) {
    // Within this block, names such as copy, button and headline read DefaultOGTypography's
    // styles, not the ones being built. So every slot keeps its ogkit size and gets only a new
    // face.
    OGTypography(
        caption = caption.sourceSans(),
        footnote = footnote.sourceSans(),
        label = label.sourceSans(),
        section = section.sourceSans(),
        tabnavigation = tabnavigation.sourceSans(),
        button = OGTypography.Button(OGTypography.Button.Label(button.label.M.fenmenia(), button.label.S.fenmenia())),
        copy = OGTypography.Copy(copy.L.sourceSans(), copy.M.sourceSans(), copy.S.sourceSans(), copy.XL.sourceSans()),
        headline = OGTypography.Headline(headline.L.fenmenia(), headline.XL.fenmenia(), headline.XXL.fenmenia()),
        title = OGTypography.Title(title.M.fenmenia(), title.S.fenmenia()),
        appbar = appbar.fenmenia(),
    )
}
