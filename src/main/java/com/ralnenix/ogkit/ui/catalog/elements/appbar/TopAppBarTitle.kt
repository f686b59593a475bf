/*
 * A top app bar title is either literal text or a logo.
 */
package com.ralnenix.ogkit.ui.catalog.elements.appbar

import androidx.compose.runtime.Immutable

@Immutable
public sealed interface TopAppBarTitle {
    public data class Text(public val text: String) : TopAppBarTitle
    public data object Logo : TopAppBarTitle

    public companion object {
        /**
         * Only the exact string toolbar_logo maps to Logo; any other value, null included, becomes
         * Text.
         */
        public fun fromString(value: String?): TopAppBarTitle = when (value) {
            "toolbar_logo" -> Logo
            else -> Text(value ?: "")
        }
    }
}
