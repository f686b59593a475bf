package com.ralnenix.ogkit.web.webview

/**
 * Interface for different JavaScript interfaces.
 */
interface JavaScriptInterface {
    /**
     * The name under which this interface is exposed to page JavaScript.
     */
    val name: String

    fun setWebView(webView: OGKitWebView)
}
