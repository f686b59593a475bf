/*
 * Holds the modifier, an optional painter and an optional click callback for a top app bar
 * navigation icon.
 */
package com.ralnenix.ogkit.ui.catalog.elements.appbar

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import com.ralnenix.ogkit.ui.catalog.ComposableSpec

public class TopAppBarNavigationIconSpec(
    public val modifier: Modifier,
    public val navigationIcon: Painter?,
    public val onNavigationIconClick: (() -> Unit)?,
) : ComposableSpec
