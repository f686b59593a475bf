package com.ralnenix.ogkit.ui.catalog.elements.appbar

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Badge
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

/** Badge slot of a badged box; shows a badge with [text] only when [text] isn't empty. */
internal fun appBarActionBadge(
    text: String?,
    contentDescription: String?,
): @Composable BoxScope.() -> Unit = {
    if (!text.isNullOrEmpty()) {
        // The check above smart-casts text to non-null here.
        Badge {
            // A null contentDescription sets nothing, leaving only the semantics Text provides
            // itself.
            Text(
                text = text,
                modifier = Modifier.semantics { contentDescription?.let { this.contentDescription = it } },
            )
        }
    }
}
