package com.ralnenix.ogkit.web.webview

import android.webkit.WebView
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * WebViewClientCallback allows implementing callbacks of the WebView's client, such as on
 * loading of a page.
 */
interface WebViewClientCallback {

    /**
     * Called when [view] finished loading [url].
     */
    fun onPageFinished(view: WebView, url: String?) {
    }

    companion object {
        internal val pageLoadFinished = MutableSharedFlow<String>(extraBufferCapacity = 16)

        /**
         * Urls of pages any web view finished loading.
         */
        val onPageLoadFinished: SharedFlow<String> = pageLoadFinished.asSharedFlow()
    }
}
