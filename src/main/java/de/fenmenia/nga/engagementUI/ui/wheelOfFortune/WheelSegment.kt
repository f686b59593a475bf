/*
 * Describes one wheel slice: its label, colour, and a coupon, or null for none.
 */
package de.fenmenia.nga.engagementUI.ui.wheelOfFortune

import androidx.compose.ui.graphics.Color
import de.fenmenia.nga.engagementAPI.Coupon

internal data class WheelSegment(
    val label: String,
    val color: Color,
    val coupon: Coupon?,
)
