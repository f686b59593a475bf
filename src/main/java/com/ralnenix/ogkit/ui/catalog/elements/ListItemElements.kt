/*
 * Renders a list item's text as a clickable full-width row in theme colour and type, and registers
 * it for ListItemSpec.
 */
package com.ralnenix.ogkit.ui.catalog.elements

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.MutableElementCatalog
import com.ralnenix.ogkit.ui.theme.LocalOGColors
import com.ralnenix.ogkit.ui.theme.LocalOGTypography

/**
 * Default catalog definition of a list item: its text in a full-width clickable row.
 */
@Composable
internal fun CatalogScope.ListItem(spec: ListItemSpec) {
    // fillMaxWidth comes first, so the whole row width is tappable; clickable before padding makes
    // the padded area react to taps and show the ripple too.
    Text(
        text = spec.text,
        modifier = spec.modifier.fillMaxWidth().clickable(onClick = spec.onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        color = LocalOGColors.current.text.onlight,
        style = LocalOGTypography.current.copy.L,
    )
}

internal fun registerListItem(catalog: MutableElementCatalog) {
    // The lambda's receiver is the catalog scope that ListItem extends.
    catalog.register<ListItemSpec> { spec -> ListItem(spec) }
}
