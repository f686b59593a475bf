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

/**
 * The web view showing [html], as wide and high as the parent when the parent fixes that
 * dimension and wrapping its content otherwise; scrolls with [scrollState] while [enabled].
 */
@Composable
internal fun BoxWithConstraintsScope.BasicWebViewContent(
    scrollState: ScrollState,
    enabled: Boolean,
    onLinkClick: (String) -> Unit,
    html: String,
) {
    // hasFixedWidth holds only when the minimum and maximum widths are equal. A width range falls
    // back to WRAP_CONTENT.
    val width = if (constraints.hasFixedWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
    val height = if (constraints.hasFixedHeight) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
    // Keeps the WebView reference across recompositions, and the factory fills it in.
    val webView = remember { mutableStateOf<WebView?>(null) }
    // Rebuilt only when size, HTML or callback change.
    val factory = remember(width, height, onLinkClick, html) {
        // The factory is remembered on these keys, so a change to any of them produces a new
        // factory lambda.
        BasicWebViewLambda0(webView, width, height, html, onLinkClick)
    }
    // wrapContentHeight lets the view be as tall as its page, which is what verticalScroll
    // scrolls. With enabled false, the offset stays but touch scrolling is ignored.
    AndroidView(factory, Modifier.wrapContentHeight().verticalScroll(scrollState, enabled))
}
