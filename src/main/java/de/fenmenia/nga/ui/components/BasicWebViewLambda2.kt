/*
 * Composable body for a BoxWithConstraints that shows HTML in a WebView. It takes its layout
 * params from the constraints, keeps one remembered WebView state, and passes a remembered factory
 * to AndroidView, which scrolls vertically through scrollState when enabled.
 */
package de.fenmenia.nga.ui.components

import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

internal class BasicWebViewLambda2(
    private val scrollState: ScrollState,
    private val enabled: Boolean,
    private val onLinkClick: Function1<String, Unit>,
    private val html: String
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // Fill the parent along a fixed dimension, otherwise wrap the content
        val width = if (scope.constraints.hasFixedWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        // Example: a parent with a fixed height but a loose width gives WRAP_CONTENT width and
        // MATCH_PARENT height.
        val height = if (scope.constraints.hasFixedHeight) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        val webView = remember { mutableStateOf<WebView?>(null) }
        val modifier = Modifier.wrapContentHeight().verticalScroll(scrollState, enabled)
        // The key is size, callback and HTML, so a change to any of them builds a new factory that
        // still shares the remembered webView state.
        val factory = remember(width, height, onLinkClick, html) {
            BasicWebViewLambda0(webView, width, height, html, onLinkClick)
        }
        AndroidView(factory, modifier)
    }
}
