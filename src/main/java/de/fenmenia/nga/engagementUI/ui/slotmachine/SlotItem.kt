/*
 * Holds the icon, name and colour that describe one slot machine symbol.
 */
package de.fenmenia.nga.engagementUI.ui.slotmachine

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

data class SlotItem(
    val painter: ImageVector,
    val name: String,
    val color: Color,
)
