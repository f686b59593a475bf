package de.fenmenia.nga.engagementUI.ui.catchyourdeal

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Data class representing a falling item that the user can catch.
 */
data class FallingItem(
    val id: Int,
    val icon: ImageVector,
    val startPosition: Float,  // X-position
    val speed: Float,          // Falling speed
    val yPosition: Float,      // Current Y-position
    val caught: Boolean        // To track if it has been caught
)
