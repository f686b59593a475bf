package com.ralnenix.ogkit.web.webview.cookie

import android.webkit.CookieManager
import android.webkit.WebView
import com.ralnenix.ogkit.web.webview.WebViewClientCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * This class is responsible for flushing cookies to disk when a page is loaded.
 *
 * @param cookieManager The cookie manager that contains the cookies to be flushed.
 * @property coroutineScope The coroutine scope used for asynchronous operations.
 */
class FlushCookieOnPageFinished(val cookieManager: CookieManager) : WebViewClientCallback {
    // The scope is created here on the IO dispatcher and is not passed in. Its lifetime is
    // therefore not tied to any caller, so work launched in it is not cancelled by the caller.
    val coroutineScope = CoroutineScope(Dispatchers.IO)

    override fun onPageFinished(view: WebView, url: String?) {
        coroutineScope.launch { cookieManager.flush() }
    }
}
