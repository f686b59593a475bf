/*
 * Builds the WebView when AndroidView calls this factory. It creates a NestedScrollWebView, stores
 * it in the shared webView state so the caller can reach it, sizes it, sends link taps made by the
 * user to onLinkClick, and loads the given HTML.
 */
package de.fenmenia.nga.ui.components

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import com.ralnenix.ogkit.web.webview.nestedscroll.NestedScrollWebView

internal class BasicWebViewLambda0(
    private val webView: MutableState<WebView?>,
    private val width: Int,
    private val height: Int,
    private val html: String,
    private val onLinkClick: (String) -> Unit
) : (Context) -> WebView {
    override fun invoke(context: Context): WebView {
        webView.value = NestedScrollWebView(context)
        val view = webView.value
        view?.layoutParams = ViewGroup.LayoutParams(width, height)
        view?.webViewClient = object : WebViewClient() {
            // Links tapped by the user are handed to onLinkClick instead of being loaded
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // A load without a user gesture returns false, so the WebView handles it itself.
                if (request.hasGesture()) {
                    onLinkClick(request.url.toString())
                    return true
                }
                return false
            }
        }
        // The base URL and history URL are null, and the HTML is read as UTF-8.
        view?.loadDataWithBaseURL(null, html, "text/html; charset=utf-8", "UTF-8", null)
        return webView.value!!
    }
}
