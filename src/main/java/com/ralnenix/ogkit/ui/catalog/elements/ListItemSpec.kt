package com.ralnenix.ogkit.ui.catalog.elements

import androidx.compose.ui.Modifier

import com.ralnenix.ogkit.ui.catalog.ComposableSpec

/**
 * Carries ListItem's arguments to the catalog.
 */
internal class ListItemSpec(
    val text: String,
    val onClick: () -> Unit,
    val modifier: Modifier,
) : ComposableSpec
