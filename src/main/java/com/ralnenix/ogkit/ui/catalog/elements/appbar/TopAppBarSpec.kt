package com.ralnenix.ogkit.ui.catalog.elements.appbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralnenix.ogkit.ui.catalog.ComposableSpec

/**
 * Actions in actionsToHideWhenSecondLineIsVisible are matched by lambda identity, so each must be
 * the same instance as in actions. A null titleArrangement or scrollBehavior is left for the
 * renderer to handle.
 */
public class TopAppBarSpec(
    public val modifier: Modifier,
    public val title: TopAppBarTitle?,
    public val titleArrangement: Arrangement.Horizontal?,
    public val navigationIcon: (@Composable () -> Unit)?,
    public val actions: List<@Composable RowScope.() -> Unit>,
    public val scrollBehavior: TopAppBarScrollBehavior?,
    public val actionsToHideWhenSecondLineIsVisible: Set<@Composable RowScope.() -> Unit>,
    public val secondLineContent: (@Composable () -> Unit)?,
) : ComposableSpec
