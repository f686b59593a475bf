/*
 * Draws three button levels with Material widgets, each taking onClick, enabled, shape, text and
 * text style from its spec. It also registers them with the catalog under their spec types. Only
 * the primary button sets a background colour; secondary and tertiary override only the content
 * colour, with primary100.
 */
package com.ralnenix.ogkit.ui.catalog.elements

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.MutableElementCatalog
import com.ralnenix.ogkit.ui.theme.LocalOGColors

/**
 * Default catalog definitions of the buttons: filled primary, outlined secondary and text-only
 * tertiary, each as wide as its container.
 */
@Composable
internal fun CatalogScope.PrimaryButton(spec: PrimaryButtonSpec) {
    val colors = LocalOGColors.current
    // fillMaxWidth is appended after the spec's modifier, so a width the caller set earlier in the
    // chain wins: with width(100.dp) first, the button stays 100 dp.
    Button(
        onClick = spec.onClick,
        modifier = spec.modifier.fillMaxWidth(),
        enabled = spec.enabled,
        shape = spec.shape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colors.primary.primary100,
            contentColor = colors.text.onprimary,
        ),
    ) {
        // The text takes the button's content colour unless spec.textStyle sets its own colour.
        Text(text = spec.text, style = spec.textStyle)
    }
}

@Composable
internal fun CatalogScope.SecondaryButton(spec: SecondaryButtonSpec) {
    // Only the content colour is overridden; border and background keep the outlined defaults.
    OutlinedButton(
        onClick = spec.onClick,
        modifier = spec.modifier.fillMaxWidth(),
        enabled = spec.enabled,
        shape = spec.shape,
        colors = ButtonDefaults.outlinedButtonColors(contentColor = LocalOGColors.current.primary.primary100),
    ) {
        Text(text = spec.text, style = spec.textStyle)
    }
}

@Composable
internal fun CatalogScope.TertiaryButton(spec: TertiaryButtonSpec) {
    // A text button has no border or fill, so only its content colour sets it apart.
    TextButton(
        onClick = spec.onClick,
        modifier = spec.modifier.fillMaxWidth(),
        enabled = spec.enabled,
        shape = spec.shape,
        colors = ButtonDefaults.textButtonColors(contentColor = LocalOGColors.current.primary.primary100),
    ) {
        Text(text = spec.text, style = spec.textStyle)
    }
}

/** Registers the default button definitions. */
internal fun registerButtons(catalog: MutableElementCatalog) {
    // Each lambda runs with the catalog scope as receiver, which the extension composables need.
    catalog.register<PrimaryButtonSpec> { spec -> PrimaryButton(spec) }
    catalog.register<SecondaryButtonSpec> { spec -> SecondaryButton(spec) }
    catalog.register<TertiaryButtonSpec> { spec -> TertiaryButton(spec) }
}
