/*
 * Carries a modifier together with an optional TopAppBarTitle, which is either text or a logo.
 */
package com.ralnenix.ogkit.ui.catalog.elements.appbar

import androidx.compose.ui.Modifier
import com.ralnenix.ogkit.ui.catalog.ComposableSpec

public class TopAppBarTitleSpec(
    public val modifier: Modifier,
    public val title: TopAppBarTitle?,
) : ComposableSpec
