/*
 * Bridges page JavaScript to the web view's model: each onBrameEvent call is passed to
 * handleBrameEvent, but only when that model is a BrameWebViewViewModel.
 */
package de.fenmenia.nga.brame.ui

import android.webkit.JavascriptInterface
import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.web.webview.JavaScriptInterface
import com.ralnenix.ogkit.web.webview.OGKitWebView
import kotlinx.coroutines.launch
import timber.log.Timber

class BrameWebViewInterface : JavaScriptInterface {

    private lateinit var webView: OGKitWebView

    override val name: String = "FenmeniaAppBrame"

    /**
     * The web view calls bridge methods off the main thread, and launching in viewModelScope runs
     * handling on the view model's scope; setWebView must run first, since webView is lateinit.
     */
    @JavascriptInterface
    fun onBrameEvent(eventName: String, data: String) {
        Timber.d("Webshop - brame event: $eventName")
        val viewModel = webView.viewmodel
        if (viewModel is BrameWebViewViewModel) {
            viewModel.viewModelScope.launch {
                handleBrameEvent(viewModel, eventName, data)
            }
        }
    }

    override fun setWebView(webView: OGKitWebView) {
        this.webView = webView
    }
}
