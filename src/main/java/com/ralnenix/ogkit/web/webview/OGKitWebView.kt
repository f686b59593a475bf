package com.ralnenix.ogkit.web.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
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
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import org.koin.core.context.GlobalContext
import timber.log.Timber

open class OGKitWebView(context: Context, val logContext: String) : WebView(context, null, 0) {

    /**
     * Clears focus and hides the soft keyboard while the window token still exists, so both steps
     * must run before the superclass detaches the view.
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
         * Sentinel URI compared against the current URL when reloading, so a page showing only
         * this blank placeholder is treated like no page at all.
         */
        internal val internalFallbackUri: Uri = Uri.parse("about:blank")
    }

    /**
     * Holds coroutine jobs tied to this view.
     */
    internal val jobs = mutableSetOf<Job>()

    /**
     * Pending file chooser result; it is set when the chooser opens and cleared once a result or
     * cancellation has been delivered.
     */
    internal var filePathCallback: ValueCallback<Array<Uri>>? = null
    internal var finishedWithError: Boolean = false
    var loaded: Boolean = false
    var isCustomViewClosing: Boolean = false

    /**
     * Set when a reload is requested while no URL is loaded yet.
     */
    internal var reloadIsPending: Boolean = false
    lateinit var getContent: ActivityResultLauncher<Array<String>>
    lateinit var viewmodel: WebViewModel
    lateinit var openConfiguration: OpenConfiguration

    // Lets other classes check the lateinit property without triggering its exception
    internal val isOpenConfigurationInitialized: Boolean
        get() = ::openConfiguration.isInitialized

    /**
     * Both dependencies are resolved from the global Koin context at construction, so Koin must
     * already be started before any instance is created.
     */
    internal val headerProvider: NetworkHeaderProvider = GlobalContext.get().get<NetworkHeaderProvider>()
    internal val l10n: OGL10n = GlobalContext.get().get<OGL10n>()

    interface WebViewModel {
        val javaScriptInterfaces: List<Any>

        fun onPageStarted(
            webView: OGKitWebView,
            url: String,
        )

        fun onPageFinished(
            webView: OGKitWebView,
            url: String,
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
    }

    init {
        Timber.v("WebView ${infoString()} created")
    }

    inner class ChromeClient() : WebChromeClient() {
        override fun onShowCustomView(
            view: View?,
            callback: CustomViewCallback?,
        ) {
            // A null view has nothing to show full screen, so the request is ignored.
            if (view != null) {
                (viewmodel as OGKitWebViewViewModel).showFullscreenView(view, callback)
            }
        }

        override fun onHideCustomView() {
            (viewmodel as OGKitWebViewViewModel).hideFullscreenView()

            // Flag raised after full screen ends; it is never cleared here.
            isCustomViewClosing = true
        }

        override fun onShowFileChooser(
            webView: WebView?,
            forActivityCallBack: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams?,
        ): Boolean {
            Timber.i("FilePicker API called for type ${fileChooserParams?.acceptTypes?.joinToString()}")

            filePathCallback = forActivityCallBack
            getContent.launch(fileChooserParams?.acceptTypes?.filter { it.matches(Regex("\\..*")) }
                ?.mapNotNull { type -> Intent.normalizeMimeType(type) }?.takeUnless { it.isEmpty() }?.toTypedArray() ?: arrayOf("*/*"))

            // Returning true commits to calling the callback later, including on cancel.
            return true
        }

        override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
            AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    result.confirm()
                }
                .setCancelable(true)
                .create()
                .show()
            // Returning true means the dialog handles the alert and must confirm the result
            // itself.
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
                .create()
                .show()
            // Only the buttons complete the result; cancelling the dialog by back press or outside
            // touch calls neither confirm nor cancel.
            return true
        }
    }

    /**
     * Shortens the hash code to its last four digits for logs, e.g. 123456789 becomes "#6789
     * [ctx]"; a null view gives "#null".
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
        eventFlow: SharedFlow<Event<T>>,
        onEventValue: (T) -> Unit,
    ): Job = lifecycleOwner.lifecycleScope.launch {
        // Collection restarts each time the owner reaches STARTED and stops below it, and
        // collectLatest drops an unfinished handler when a newer event arrives.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            eventFlow.collectLatest { event ->
                event.getContentOrNullIfEventHasBeenHandled()?.let { content ->
                    onEventValue(content)
                }
            }
        }
    }

    @Parcelize
    data class OpenConfiguration(
        val url: String,
        val referrer: String?,
    ) : Parcelable
}
