package com.ralnenix.ogkit.web.webview

import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.MutableState
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ralnenix.ogkit.ui.catalog.elements.appbar.appBarDragSettler
import com.ralnenix.ogkit.web.webview.nestedscroll.NestedScrollWebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Update block of the web view's AndroidView: a kept web view that still hangs in the host of an
 * earlier composition is moved into the current host.
 */
internal class WebViewUpdateBlock(private val webViewState: MutableState<OGKitWebView?>) : (View) -> Unit {
    override fun invoke(root: View) {
        val webView = webViewState.value ?: return
        if (root is ViewGroup && root !== webView && webView.parent !== root) {
            (webView.parent as? ViewGroup)?.removeView(webView)
            root.addView(webView)
        }
    }
}

/**
 * Reset block of the web view's AndroidView: only a [NestedScrollWebView] gets the listener that
 * settles the top app bar with the velocity a drag stopped at; other views are left unchanged.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class WebViewResetBlock(
    private val scope: CoroutineScope,
    private val behavior: TopAppBarScrollBehavior,
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (view is NestedScrollWebView) {
            val settle = appBarDragSettler(behavior)
            view.setOnNestedScrollStoppedListener { velocity -> scope.launch { settle(velocity) } }
        }
    }
}

/**
 * Swipe-to-refresh reloads the page at once, without the delay used for retries.
 */
internal class WebViewRefreshListener(private val viewModel: OGKitWebViewViewModel) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        viewModel.reload(false)
    }
}
