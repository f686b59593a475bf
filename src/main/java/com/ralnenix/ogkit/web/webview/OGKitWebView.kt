/*
 * Builds a WebView whose page events, fullscreen video, file picking and JavaScript dialogs are
 * routed through an injected WebViewModel. WebClient and ChromeClient turn platform callbacks into
 * calls on viewmodel, and they share the finishedWithError, loaded, filePathCallback and
 * isCustomViewClosing state with helpers in the same package. The viewmodel, getContent and
 * openConfiguration properties are lateinit, so they must be assigned before any page loads or any
 * chooser or fullscreen callback fires. collectEvents and collectFlow bind flows to a lifecycle
 * owner.
 */
package com.ralnenix.ogkit.web.webview

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceError
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.ogkit.base.Event
import com.ralnenix.ogkit.network.NetworkHeaderProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import org.koin.core.context.GlobalContext
import timber.log.Timber

open class OGKitWebView(context: Context, val logContext: String) : WebView(context, null, 0) {

    /**
     * Focus is cleared and the keyboard hidden before super runs, while the window token can still
     * be read; with no token there is nothing to hide.
     */
    final override fun onDetachedFromWindow() {
        clearFocus()
        windowToken?.apply {
            context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(this, 0)
        }
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * Callback id 1 compares the current url with this blank page, and on a match it loads the
         * configured url instead of reloading.
         */
        internal val internalFallbackUri: Uri = Uri.parse("about:blank")
    }

    internal val jobs = mutableSetOf<Job>()

    /**
     * Set by onShowFileChooser and answered and cleared by OGKitWebViewCallback; a second chooser
     * before an answer overwrites the first.
     */
    internal var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Reset when each page starts, set by a main-frame error, and passed to viewmodel when the
     * page finishes.
     */
    internal var finishedWithError: Boolean = false
    /**
     * Becomes true at the first finished page and is not reset anywhere in this class.
     */
    var loaded: Boolean = false
    var isCustomViewClosing: Boolean = false

    /**
     * Set when a reload is asked for while the view has no url yet.
     */
    internal var reloadIsPending: Boolean = false
    lateinit var getContent: ActivityResultLauncher<Array<String>>
    /**
     * ChromeClient and OGKitWebViewCallback cast this to OGKitWebViewViewModel, so any other
     * implementation fails with a ClassCastException there.
     */
    lateinit var viewmodel: WebViewModel
    lateinit var openConfiguration: OpenConfiguration

    // Lets other classes check the lateinit property without triggering its exception
    internal val isOpenConfigurationInitialized: Boolean
        get() = ::openConfiguration.isInitialized

    /**
     * These dependencies are resolved from the global Koin context at construction, so Koin must
     * already be started before any instance is created.
     */
    internal val headerProvider: NetworkHeaderProvider = GlobalContext.get().get<NetworkHeaderProvider>()
    internal val l10n: OGL10n = GlobalContext.get().get<OGL10n>()
    /**
     * getAll yields every registered callback; with none registered, onPageFinished only notifies
     * viewmodel and the shared flow.
     */
    internal val clientCallbacks: List<WebViewClientCallback> = GlobalContext.get().getAll<WebViewClientCallback>()

    interface WebViewModel {
        val javaScriptInterfaces: List<JavaScriptInterface>

        fun onPageStarted(
            webView: OGKitWebView,
            url: String?,
        )

        fun onPageFinished(
            webView: OGKitWebView,
            url: String?,
            finishedWithError: Boolean,
        )

        fun shouldOverrideUrlLoading(
            webView: OGKitWebView,
            request: WebResourceRequest,
            finishedWithError: Boolean
        ): Boolean

        fun onDownloadFound(
            url: String,
            mimeType: String,
        )

        val title: StateFlow<String>

        var openConfiguration: OpenConfiguration?
    }

    init {
        Timber.v("WebView ${infoString()} created")
    }

    /**
     * Hands page events of this web view to [viewmodel]; a main-frame error marks the page as
     * finished with error until the next page starts.
     */
    inner class WebClient : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            finishedWithError = false
            viewmodel.onPageStarted(this@OGKitWebView, url)
        }

        override fun onPageFinished(view: WebView, url: String?) {
            loaded = true
            viewmodel.onPageFinished(this@OGKitWebView, url, finishedWithError)
            clientCallbacks.forEach { it.onPageFinished(view, url) }
            // tryEmit does not suspend, and a null url is never emitted.
            url?.let { WebViewClientCallback.pageLoadFinished.tryEmit(it) }
        }

        /**
         * Subresource errors are ignored, so a failing image does not mark the page as failed.
         */
        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            if (request.isForMainFrame) {
                Timber.i("WebView ${infoString()} error ${error.errorCode} for ${request.url}")
                finishedWithError = true
            }
        }

        /**
         * finishedWithError is always passed as false here, whatever the current page state.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
            viewmodel.shouldOverrideUrlLoading(this@OGKitWebView, request, false)
    }

    inner class ChromeClient() : WebChromeClient() {
        override fun onShowCustomView(
            view: View?,
            callback: CustomViewCallback?,
        ) {
            // A null view is ignored, so nothing is shown and the callback is never stored.
            if (view != null) {
                (viewmodel as OGKitWebViewViewModel).showFullscreenView(view, callback)
            }
        }

        override fun onHideCustomView() {
            (viewmodel as OGKitWebViewViewModel).hideFullscreenView()

            // Nothing in this class resets the flag.
            isCustomViewClosing = true
        }

        override fun onShowFileChooser(
            webView: WebView?,
            forActivityCallBack: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams?,
        ): Boolean {
            Timber.i("FilePicker API called for type ${fileChooserParams?.acceptTypes?.joinToString()}")

            filePathCallback = forActivityCallBack
            getContent.launch(fileChooserParams?.acceptTypes?.filter { it.isNotBlank() && !it.matches(Regex("\\..*")) }
                ?.mapNotNull { type -> Intent.normalizeMimeType(type) }?.takeUnless { it.isEmpty() }?.toTypedArray() ?: arrayOf("*/*"))

            // Returning true claims the callback, so filePathCallback must later receive a value,
            // which the default branch of OGKitWebViewCallback supplies.
            return true
        }

        /**
         * OK and cancelling both confirm the result, so the page's alert call always returns.
         */
        override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
            AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    result.confirm()
                }
                .setCancelable(true)
                .setOnCancelListener { result.confirm() }
                .create()
                .show()
            return true
        }

        override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
            AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel) { _, _ ->
                    result.cancel()
                }
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    result.confirm()
                }
                .setCancelable(true)
                .setOnCancelListener { result.cancel() }
                .create()
                .show()
            // The buttons complete the result; cancelling the dialog by back press or outside
            // touch cancels it.
            return true
        }
    }

    /**
     * Uses the last four characters of the hash code, so 123456789 gives "#6789 [ctx]", and a null
     * view gives "#null [ctx]".
     */
    fun infoString(webView: WebView? = this): String = "#${webView?.hashCode()?.toString()?.takeLast(4)} [$logContext]"

    /**
     * Collects [eventFlow] in the lifecycle scope of [lifecycleOwner] while it is started and passes
     * the content of every event that has not been handled yet to [onEventValue].
     *
     * @param lifecycleOwner The [LifecycleOwner] to collect in
     * @param eventFlow The flow of events
     * @param onEventValue Manage an unhandled event
     */
    fun <T> collectEvents(
        lifecycleOwner: LifecycleOwner,
        eventFlow: Flow<Event<T>?>,
        onEventValue: (T) -> Unit,
    ): Job = lifecycleOwner.lifecycleScope.launch {
        // Collection stops when the owner drops below STARTED and restarts from a fresh collect;
        // collectLatest cancels an unfinished handler when a newer event arrives.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            eventFlow.collectLatest { event ->
                event?.getContentOrNullIfEventHasBeenHandled()?.let { content ->
                    onEventValue(content)
                }
            }
        }
    }

    /**
     * Like [collectEvents] for a flow of plain values: every value reaches [onValue] while
     * [lifecycleOwner] is started.
     */
    fun <T> collectFlow(
        lifecycleOwner: LifecycleOwner,
        flow: Flow<T>,
        onValue: (T) -> Unit,
    ): Job = lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // For a StateFlow, the current value is delivered again each time the owner is
            // started.
            flow.collect { onValue(it) }
        }
    }

    /**
     * Parcelable, so it can be stored in a Bundle; callback id 0 loads url with referrer as the
     * Referer header.
     */
    @Parcelize
    data class OpenConfiguration(
        val url: String,
        val referrer: String?,
    ) : Parcelable
}
