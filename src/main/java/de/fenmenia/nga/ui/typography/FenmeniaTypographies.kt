/*
 * Builds two Material 3 Typography sets from one private builder. They differ only in font family
 * and in the weight of the titleMedium, titleSmall and label styles. Every other style is weight
 * 400 with sizes and line heights in sp.
 */
package de.fenmenia.nga.ui.typography

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Typography configurations for the fenmenia theme.
 */
object FenmeniaTypography {
    /** Every style in the fenmenia font at weight 400. */
    @JvmField
    val fenmenia: Typography = typography(Fonts.fenmenia, FontWeight(400))

    /** The same sizes in Source Sans Pro; title medium/small and the label styles are SemiBold. */
    @JvmField
    val sourceSans: Typography = typography(Fonts.sourceSansPro, FontWeight.SemiBold)

    /**
     * emphasis applies only to titleMedium, titleSmall and the three label styles.
     */
    private fun typography(family: FontFamily, emphasis: FontWeight): Typography {
        val regular = FontWeight(400)
        // Local helper that captures family; weight defaults to regular and letter spacing to
        // zero. For example, style(16, 24, emphasis, 0.15.sp) gives 16sp text on a 24sp line.
        fun style(size: Int, lineHeight: Int, weight: FontWeight = regular, letterSpacing: TextUnit = 0.sp) =
            TextStyle(fontSize = size.sp, fontWeight = weight, fontFamily = family, letterSpacing = letterSpacing, lineHeight = lineHeight.sp)
        // The seven display, headline and titleLarge styles pass only size and line height.
        return Typography(
            displayLarge = style(57, 64),
            displayMedium = style(45, 52),
            displaySmall = style(36, 44),
            headlineLarge = style(32, 40),
            headlineMedium = style(28, 36),
            headlineSmall = style(24, 32),
            titleLarge = style(22, 28),
            titleMedium = style(16, 24, emphasis, 0.15.sp),
            titleSmall = style(14, 20, emphasis, 0.1.sp),
            bodyLarge = style(16, 24, letterSpacing = 0.5.sp),
            bodyMedium = style(14, 20, letterSpacing = 0.25.sp),
            bodySmall = style(12, 16, letterSpacing = 0.4.sp),
            labelLarge = style(14, 20, emphasis, 0.1.sp),
            labelMedium = style(12, 16, emphasis, 0.5.sp),
            labelSmall = style(11, 16, emphasis, 0.5.sp),
        )
    }
}
