package com.ralnenix.ogkit.ui.catalog.elements.appbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.MutableElementCatalog

// The catalog's default renderers of the app bar specs, registered by the app bar element catalog
// contributor; each draws its spec with the matching OGKit app bar part.

@Composable
internal fun CatalogScope.TopAppBarTitle(spec: TopAppBarTitleSpec) {
    // A null title draws nothing.
    spec.title?.let { OGKitAppBarTitle(it, spec.modifier) }
}

@Composable
internal fun CatalogScope.TopAppBarNavigationIcon(spec: TopAppBarNavigationIconSpec) {
    // Wraps the nullable handler, so a spec without one gives an icon whose click does nothing.
    OGKitAppBarNavigationIcon(spec.navigationIcon, { spec.onNavigationIconClick?.invoke() }, spec.modifier)
}

/** Reads the spec's fields in the order [TopAppBarAction] fills them. */
@Composable
internal fun CatalogScope.TopAppBarAction(spec: TopAppBarActionSpec) {
    OGKitAppBarAction(spec.icon, spec.description, spec.onClick, spec.badgeText, spec.badgeTag, spec.testTag)
}

@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)
@Composable
internal fun CatalogScope.TopAppBar(spec: TopAppBarSpec) {
    // Fixed 64dp height; a null titleArrangement falls back to Start. Actions learn whether a
    // second line is set, along with the actions to hide then.
    OGKitTopAppBarLayout(
        height = 64.dp,
        elevation = AppBarDefaults.TopAppBarElevation,
        navigationIcon = { spec.navigationIcon?.invoke() },
        horizontalArrangement = spec.titleArrangement ?: Arrangement.Start,
        title = { spec.title?.let { TopAppBarTitle(it, Modifier) } },
        actions = {
            TopAppBarActions(
                spec.actions,
                spec.actionsToHideWhenSecondLineIsVisible,
                spec.secondLineContent != null,
                spec.scrollBehavior,
            )
        },
        modifier = spec.modifier,
        scrollBehavior = spec.scrollBehavior,
        secondLine = spec.secondLineContent,
    )
}

/** Registers the default renderers above and the top app bar, as the app bar contributor's block. */
internal fun registerTopAppBar(catalog: MutableElementCatalog) {
    // this is the CatalogScope the catalog calls the lambda in.
    catalog.register<TopAppBarTitleSpec> { spec -> this.TopAppBarTitle(spec) }
    catalog.register<TopAppBarNavigationIconSpec> { spec -> this.TopAppBarNavigationIcon(spec) }
    catalog.register<TopAppBarActionSpec> { spec -> this.TopAppBarAction(spec) }
    catalog.register<TopAppBarSpec> { spec -> this.TopAppBar(spec) }
}
