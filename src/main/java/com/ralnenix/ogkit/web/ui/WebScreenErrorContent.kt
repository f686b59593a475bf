/*
 * Renders the web screen's state through layered error handling. invoke receives an Either of
 * WebFragmentState and builds a retry callback bound to the model. It then hands the scope, the
 * states and that callback to LayeredErrorHandling, together with content that draws WebView from
 * the captured values.
 */
package com.ralnenix.ogkit.web.ui

import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.resilience.LayeredErrorHandling
import com.ralnenix.ogkit.web.webview.OGKitWebView

private class WebScreenErrorContent(
    private val scope: CatalogScope,
    private val model: WebFragmentViewModel,
    private val view: OGKitWebView,
    private val onAction: (action: String) -> Unit,
    private val toolbarBehavior: TopAppBarScrollBehavior,
    private val viewUri: String,
) : @Composable (Either<WebFragmentState>) -> Unit {

    @Composable
    override fun invoke(states: Either<WebFragmentState>) {
        // Keyed on model, so the same callback survives recompositions until the model changes.
        // Its argument is ignored, and each call goes to model.forceRetry().
        val retry: (Any?) -> Unit = remember(model) { { model.forceRetry() } }
        LayeredErrorHandling(scope, states, retry, null) {
            WebView(
                element = scope,
                model = model,
                firstScrollableDockBehavior = toolbarBehavior,
                view = view,
                onAction = onAction,
                viewUri = viewUri,
            )
        }
    }
}
