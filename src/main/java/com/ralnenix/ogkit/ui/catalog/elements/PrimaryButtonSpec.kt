/*
 * Holds the arguments of a PrimaryButton call as read-only values; the key is not stored here but
 * is passed to retrieve beside it.
 */
package com.ralnenix.ogkit.ui.catalog.elements

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle

import com.ralnenix.ogkit.ui.catalog.ComposableSpec

internal class PrimaryButtonSpec(
    val text: String,
    val onClick: () -> Unit,
    val modifier: Modifier,
    val enabled: Boolean,
    val textStyle: TextStyle,
    val shape: Shape,
) : ComposableSpec
