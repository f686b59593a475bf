/*
 * Holds SecondaryButton's arguments unchanged; it has the same fields as the primary and tertiary
 * specs, so only its class tells the variants apart.
 */
package com.ralnenix.ogkit.ui.catalog.elements

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle

import com.ralnenix.ogkit.ui.catalog.ComposableSpec

internal class SecondaryButtonSpec(
    val text: String,
    val onClick: () -> Unit,
    val modifier: Modifier,
    val enabled: Boolean,
    val textStyle: TextStyle,
    val shape: Shape,
) : ComposableSpec
