package de.fenmenia.nga.inbox.ui

import androidx.compose.runtime.Composable
import com.ralnenix.ogkit.inbox.ui.compose.MessageErrorScreen
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.resilience.ErrorType

// Error UI for the message screen; error code and type are not shown, only the reload callback is used.
internal fun messageErrorUi(
    catalogScope: CatalogScope,
): @Composable (String, ErrorType, (Boolean) -> Unit) -> Unit =
    { _, _, onReloadClicked ->
        MessageErrorScreen(catalogScope, onReloadClicked)
    }
