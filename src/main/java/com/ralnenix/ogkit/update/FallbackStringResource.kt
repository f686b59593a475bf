/*
 * Holds an optional runtime text and a string resource to show when that text is null, empty or
 * only whitespace.
 */
package com.ralnenix.ogkit.update

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal data class FallbackStringResource(
    val string: String? = null,
    @StringRes val stringRes: Int,
) {

    @Composable
    fun getText(): String {
        return when {
            !string.isNullOrBlank() -> string
            else -> stringResource(id = stringRes)
        }
    }
}
