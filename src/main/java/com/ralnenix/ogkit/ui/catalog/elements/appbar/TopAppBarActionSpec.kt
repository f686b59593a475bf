package com.ralnenix.ogkit.ui.catalog.elements.appbar

import androidx.compose.ui.graphics.painter.Painter

import com.ralnenix.ogkit.ui.catalog.ComposableSpec

/** Describes one action in the top app bar. */
class TopAppBarActionSpec(
    val icon: Painter,
    val description: String? = null,
    val onClick: () -> Unit = {},
    val badgeText: String? = null,
    val badgeTag: String? = null,
    val testTag: String? = null,
) : ComposableSpec
