/*
 * Supplies AndroidView with the view for the web page. It reuses the web view held in webViewState
 * or creates one of the type the view model selects, then configures it: settings, clients,
 * JavaScript interfaces, event collectors tied to the lifecycle, IME padding and downloads.
 * Content is loaded or restored only when no web view existed before. The instance is then stored
 * back into webViewState. It is returned wrapped in a swipe-to-refresh layout for the Normal type
 * and bare for NestedScroll.
 */
package com.ralnenix.ogkit.web.webview

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintManager
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.ui.loading.swipetorefresh.ReluctantSwipeToRefreshLayout
import com.ralnenix.ogkit.web.webview.nestedscroll.NestedScrollWebView
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Implements (Context) -> View so an instance can be passed directly as the AndroidView factory.
 */
internal class WebViewFactory(
    private val viewModel: OGKitWebViewViewModel,
    private val name: String,
    private val webViewState: MutableState<OGKitWebView?>,
    private val width: Int,
    private val height: Int,
    private val lifecycleOwner: LifecycleOwner,
    private val getContent: ManagedActivityResultLauncher<Array<String>, Uri?>,
    private val fileFlow: MutableSharedFlow<Uri?>,
    private val url: String,
    private val referrer: String?,
    private val onCreated: (OGKitWebView) -> Unit,
    private val savedState: MutableState<Bundle?>,
    private val layoutState: MutableState<ReluctantSwipeToRefreshLayout?>,
) : (Context) -> View {
    @SuppressLint("SetJavaScriptEnabled")
    override fun invoke(context: Context): View {
        // Reusing the held instance keeps its page and history. A new instance is created only
        // when the holder is empty.
        val webView = webViewState.value ?: when (viewModel.webViewType.value) {
            OGKitWebViewType.Normal -> OGKitWebView(context, name)
            is OGKitWebViewType.NestedScroll -> NestedScrollWebView(context)
        }

        with(webView) {
            layoutParams = ViewGroup.LayoutParams(this@WebViewFactory.width, this@WebViewFactory.height)

            val lifecycleOwner: LifecycleOwner = lifecycleOwner
            val getContent: ManagedActivityResultLauncher<Array<String>, Uri?> = this@WebViewFactory.getContent
            val fileFlow: MutableSharedFlow<Uri?> = fileFlow
            with(viewModel) {
                webView.viewmodel = viewModel
                webView.getContent = getContent

                with(settings) {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    // Settings are applied on every call, including to a reused web view.
                    userAgentString = viewModel.dependencies.userAgentProvider.userAgent
                }

                isFocusable = true
                isFocusableInTouchMode = true

                webViewClient = WebClient()
                webChromeClient = ChromeClient()

                // Each interface gets a reference back to the web view before the page can reach
                // it under jsi.name.
                viewModel.javaScriptInterfaces.forEach { jsi ->
                    jsi.setWebView(webView)
                    addJavascriptInterface(jsi, jsi.name)
                }

                // Cancels the collectors from an earlier call before adding new ones, so a reused
                // web view does not handle each event twice.
                jobs.forEach { it.cancel() }
                jobs += collectEvents(lifecycleOwner, openEvents) { openConfiguration ->
                    OGKitWebViewCallback(webView, 0)(openConfiguration)
                }
                jobs += collectEvents(lifecycleOwner, refreshEvents) {
                    reload()
                }
                // Each event carries a script and an optional callback. The evaluation result is
                // passed on only when a callback is present.
                jobs += collectFlow(lifecycleOwner, executeJavascriptEvents) { (script, onResult) ->
                    evaluateJavascript(script) { result -> onResult?.invoke(result) }
                }
                // The event value serves as both the print job name and the adapter's document
                // name.
                jobs += collectEvents(lifecycleOwner, requestPrintDocumentAdapterEvents) { name ->
                    val printManager =
                        context.getSystemService(Context.PRINT_SERVICE) as PrintManager
                    val printAdapter = createPrintDocumentAdapter(name)
                    printManager.print(name, printAdapter, PrintAttributes.Builder().build())
                }
                // Results from the content launcher assigned to getContent above come back through
                // fileFlow and are handed to the web view.
                jobs += collectFlow(lifecycleOwner, fileFlow) { uri ->
                    OGKitWebViewCallback(webView, 4)(uri)
                }

                // Each theme emission would run the theme script again in the page, only while the
                // owner is at least STARTED. The app has no theme flow and no theme script (the
                // `viewModel.theme` / `themeCode` this was written with are defined nowhere), so
                // the block runs with nothing to collect.
                jobs += lifecycleOwner.lifecycleScope.launch {
                    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // viewModel.theme.collect { evaluateJavascript(themeCode, null) }
                    }
                }

                // While the IME is shown, the bottom padding becomes the padding recorded at
                // registration plus the IME height. For example, 0 + 840 px gives 840 px; the
                // padding returns to 0 when the IME hides. The insets are consumed so they go no
                // further.
                doOnApplyWindowInsets { v, windowInsets, initialState, _ ->
                    if (windowInsets.isVisible(WindowInsetsCompat.Type.ime())) {
                        updatePadding(
                            bottom = initialState.paddings.bottom +
                                    windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                        )
                    } else updatePadding(bottom = initialState.paddings.bottom)
                    WindowInsetsCompat.CONSUMED
                }

                setDownloadListener(OGKitWebViewDownloadListener(webView))

                // Only a freshly created web view loads content. A reused one keeps whatever page
                // it already shows.
                if (webViewState.value == null) {
                    val openConfiguration = OGKitWebView.OpenConfiguration(
                        url = this@WebViewFactory.url,
                        referrer = referrer
                    )
                    val state: Bundle? = savedState.value
                    Timber.v(
                        "WebView %s open %s %s",
                        webView.infoString(),
                        this@WebViewFactory.url,
                        referrer?.let { "ref=$referrer" } ?: ""
                    )
                    webView.openConfiguration = openConfiguration
                    // A null or empty bundle falls through to a fresh open, and only a non-empty
                    // saved state is restored.
                    if (state?.isEmpty == false) {
                        webView.restoreState(state)
                        // The pending flag is read after the restore and cleared below on both
                        // paths.
                        if (webView.reloadIsPending) webView.reload()
                    } else {
                        // On a fresh open, the configuration is also stored on the view model. The
                        // title is preset when the URL maps to one, and the open itself runs in
                        // the view model's scope.
                        viewModel.openConfiguration = openConfiguration
                        viewModel.dependencies.urlToTitleMapping.mapUrlToTitle(this@WebViewFactory.url)?.let {
                            viewModel._title.value = it
                        }
                        viewModel.viewModelScope.launch {
                            OGKitWebViewCallback(webView, 0)(openConfiguration)
                        }
                    }
                    webView.reloadIsPending = false
                    // Called only for a newly created web view, never on reuse.
                    onCreated(webView)
                }
            }
        }

        // Written after configuration so that the next factory call finds and reuses this
        // instance.
        webViewState.value = webView

        return when (viewModel.webViewType.value) {
            OGKitWebViewType.Normal -> {
                ReluctantSwipeToRefreshLayout(context).apply {
                    // Uses the system touch slop so the pull gesture starts at the same distance
                    // as other scroll gestures.
                    touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                    layoutParams = ViewGroup.LayoutParams(this@WebViewFactory.width, this@WebViewFactory.height)
                    (webView.parent as? ViewGroup)?.removeView(webView)
                    addView(webView)
                    setOnRefreshListener(WebViewRefreshListener(this@WebViewFactory.viewModel))
                    // Points layoutState at the newest wrapper, which RefreshLayoutEffect then
                    // drives.
                    layoutState.value = this
                }
            }
            is OGKitWebViewType.NestedScroll -> {
                (webView.parent as? ViewGroup)?.removeView(webView)
                // The NestedScroll type gets no refresh wrapper and leaves layoutState unchanged.
                webView
            }
        }
    }
}
