/*
 * Collects the inputs of an info screen into one ComposableSpec value: illustration type,
 * headline, body text, optional button, content insets and a legal-hint composable that runs
 * inside a column. A null button means the spec carries no button data.
 */
package com.ralnenix.ogkit.inbox.ui.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.ralnenix.ogkit.ui.catalog.ComposableSpec

internal data class InboxInfoScreenSpec(
    val type: InboxInfoIllustrationType,
    val headline: String,
    val text: String,
    val button: ButtonData?,
    val contentInsets: PaddingValues,
    val legalHint: @Composable ColumnScope.() -> Unit,
) : ComposableSpec
