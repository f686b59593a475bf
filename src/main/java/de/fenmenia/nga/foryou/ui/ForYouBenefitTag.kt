/*
 * Immutable value pairing a tag's text with its background and text colours.
 */
package de.fenmenia.nga.foryou.ui

import androidx.compose.ui.graphics.Color

public data class ForYouBenefitTag(
    val text: String,
    val backgroundColor: Color,
    val textColor: Color,
)
