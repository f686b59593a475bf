/*
 * Turns each button or list-item call into a spec object holding its arguments, and hands that
 * spec, with an optional key, to the scope's retrieve. The three button functions differ only in
 * which spec class they build. Their text style and shape defaults come from the typography
 * composition local and the Material theme at the call site, so they follow whatever theme
 * surrounds the caller.
 */
package com.ralnenix.ogkit.ui.catalog.elements

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle

import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.theme.LocalOGTypography

@Composable
public fun CatalogScope.PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    key: String? = null,
    enabled: Boolean = true,
    textStyle: TextStyle = LocalOGTypography.current.button.label.M,
    shape: Shape = MaterialTheme.shapes.small,
) {
    retrieve(PrimaryButtonSpec(text, onClick, modifier, enabled, textStyle, shape), key)
}

@Composable
public fun CatalogScope.SecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    key: String? = null,
    enabled: Boolean = true,
    textStyle: TextStyle = LocalOGTypography.current.button.label.M,
    shape: Shape = MaterialTheme.shapes.small,
) {
    retrieve(SecondaryButtonSpec(text, onClick, modifier, enabled, textStyle, shape), key)
}

@Composable
public fun CatalogScope.TertiaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    key: String? = null,
    enabled: Boolean = true,
    textStyle: TextStyle = LocalOGTypography.current.button.label.M,
    shape: Shape = MaterialTheme.shapes.small,
) {
    retrieve(TertiaryButtonSpec(text, onClick, modifier, enabled, textStyle, shape), key)
}

@Composable
public fun CatalogScope.ListItem(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // ListItem takes no key and always passes null, and its spec carries no enabled flag, text
    // style or shape.
    retrieve(ListItemSpec(text, onClick, modifier), null)
}
