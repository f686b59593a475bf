/*
 * Fills the element catalog with the renderer for ErrorUISpec. ErrorUICatalogContributor hands
 * registerErrorUI to its base class as the function that fills a MutableElementCatalog. The
 * renderer is a full-size column, centred on both axes, on the theme's base background.
 */
package com.ralnenix.ogkit.ui.resilience

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralnenix.ogkit.ui.catalog.ElementCatalogContributorImpl
import com.ralnenix.ogkit.ui.catalog.MutableElementCatalog
import com.ralnenix.ogkit.ui.theme.LocalOGColors
import com.ralnenix.ogkit.ui.theme.LocalOGTypography

/**
 * Catalog contributor of the error UI that [ErrorHandling] and [LayeredErrorHandling] retrieve: the
 * error's [ErrorContent] (title, description, retry button) over the content, with the error's
 * identifier below it for support.
 */
class ErrorUICatalogContributor : ElementCatalogContributorImpl(::registerErrorUI)

@OptIn(ExperimentalComposeUiApi::class)
internal fun registerErrorUI(catalog: MutableElementCatalog) {
    /**
     * Adds one entry keyed by ErrorUISpec; each render gets the spec to show.
     */
    catalog.register<ErrorUISpec> { spec ->
        Column(
            modifier = Modifier.fillMaxSize().background(LocalOGColors.current.background.background0).padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The retry button reports the spec's own error type back to onReloadClick, so the
            // handler can tell a missing connection from a generic failure.
            ErrorContent(spec.errorType, { spec.onReloadClick(spec.errorType) })
            // Without an error code only the error content shows; a code appears below it as plain
            // text in copy M and the on-light text color.
            spec.errorCode?.let { Text(it, color = LocalOGColors.current.text.onlight, style = LocalOGTypography.current.copy.M) }
        }
    }
}
