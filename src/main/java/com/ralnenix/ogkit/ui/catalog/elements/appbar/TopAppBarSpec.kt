package com.ralnenix.ogkit.ui.catalog.elements.appbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.ComposableSpec

/**
 * actionsToHideWhenSecondLineIsVisible holds indices into actions. A null titleArrangement or
 * scrollBehavior is left for the renderer to handle.
 */
@OptIn(ExperimentalMaterial3Api::class)
public class TopAppBarSpec(
    public val modifier: Modifier = Modifier,
    public val title: TopAppBarTitle?,
    public val titleArrangement: Arrangement.Horizontal? = null,
    public val navigationIcon: (@Composable () -> Unit)? = null,
    public val actions: List<@Composable CatalogScope.() -> Unit> = emptyList(),
    public val scrollBehavior: TopAppBarScrollBehavior? = null,
    public val actionsToHideWhenSecondLineIsVisible: Set<Int> = emptySet(),
    public val secondLineContent: (@Composable () -> Unit)? = null,
) : ComposableSpec
