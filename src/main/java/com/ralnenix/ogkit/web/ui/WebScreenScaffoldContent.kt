/*
 * Draws the scaffold body of the web screen. invoke receives the scope and the scaffold's content
 * padding. It renders WebView with the captured model, toolbar behavior and view URI, applying the
 * padding through applyAndConsumePaddings. The includeOnAction flag decides whether the view and
 * the action callback reach WebView at all.
 */
package com.ralnenix.ogkit.web.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.compose.applyAndConsumePaddings
import com.ralnenix.ogkit.web.webview.OGKitWebView

private class WebScreenScaffoldContent(
    private val view: OGKitWebView,
    private val model: WebFragmentViewModel,
    private val onAction: (action: String) -> Unit,
    private val toolbarBehavior: TopAppBarScrollBehavior,
    private val viewUri: String,
    private val includeOnAction: Boolean,
) : @Composable (CatalogScope, PaddingValues) -> Unit {

    @Composable
    override fun invoke(element: CatalogScope, contentPadding: PaddingValues) {
        // When includeOnAction is false, both onAction and view go to WebView as null even though
        // a non-null view is held. When it is true, the wrapper is remembered against onAction, so
        // it is rebuilt only if that callback changes.
        val webScreenOnAction: ((String) -> Unit)? = if (includeOnAction) {
            remember(onAction) { { action: String -> onAction(action) } }
        } else {
            null
        }
        WebView(
            element = element,
            model = model,
            firstScrollableDockBehavior = toolbarBehavior,
            modifier = Modifier.applyAndConsumePaddings(contentPadding),
            view = if (includeOnAction) view else null,
            onAction = webScreenOnAction,
            viewUri = viewUri,
        )
    }
}
