/*
 * Turns an app bar action into a spec and hands it to the catalog of the current composition.
 */
package com.ralnenix.ogkit.ui.catalog.elements.appbar

import androidx.compose.runtime.Composable
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.compose.resolve

/** Shows this action through the catalog of the surrounding screen. */
@Composable
internal fun AppBarAction.Content() {
    // Painter and description are resolved here during composition, so the catalog entry receives
    // ready values.
    LocalCatalogScope.current.retrieve(
        TopAppBarActionSpec(
            icon = icon.getPainter(),
            description = description.resolve(),
            onClick = onClickHandler,
            badgeText = badgeText,
            badgeTag = badgeTag,
            testTag = testTag,
        )
    )
}
