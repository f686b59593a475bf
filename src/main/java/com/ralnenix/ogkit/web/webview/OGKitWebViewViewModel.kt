/*
 * Holds the state behind an OGKitWebView page as StateFlows and turns the view's page callbacks
 * into updates of them. onPageStarted records the started URL and runs the start scripts from
 * assets, while onPageFinished records the current URL and user agent, runs the finish scripts,
 * tracks the page, settles the loading state and decides whether there is history to go back to.
 * Work for the view travels back through flows such as refresh events and queued JavaScript.
 * Configuration streams are held eagerly so their current value can be read synchronously inside
 * callbacks.
 */
package com.ralnenix.ogkit.web.webview

import android.app.Activity
import android.net.Uri
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintManager
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.base.Event
import com.ralnenix.ogkit.base.toHttpsUri
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.BasicAuthFeatureConfiguration
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.resilience.toOGKitError
import com.ralnenix.ogkit.tracking.api.GenericTrackingEvent
import com.ralnenix.ogkit.ui.loading.LoadingState
import com.ralnenix.ogkit.ui.loading.valueOrNull
import com.ralnenix.ogkit.navigation.removeQueryParams
import com.ralnenix.ogkit.web.WebFeatureConfiguration
import com.ralnenix.ogkit.web.isEquivalentTo
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

public abstract class OGKitWebViewViewModel(
    public val url: String,
    public val referer: String?,
    public val dependencies: WebViewModelDependencies,
) : ViewModel(), OGKitWebView.WebViewModel {

    /**
     * Started eagerly so that .value always holds a configuration; until the source emits, it is a
     * default-built one.
     */
    private val baseUrl = dependencies.baseUrlConfigFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, BaseUrlFeatureConfiguration())

    private val basicAuth = dependencies.basicAuthConfigFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, BasicAuthFeatureConfiguration())

    /**
     * Read through .value in onPageStarted, onPageFinished, onResume and the large screen flow, so
     * it is started eagerly; before the first emission these all see a default
     * WebFeatureConfiguration.
     */
    val featureConfig =
        dependencies.webConfigFlow.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            WebFeatureConfiguration()
        )

    private val _currentUrl = MutableStateFlow<String?>(null)
    public val currentUrl: StateFlow<String?>
        get() = _currentUrl

    private val _currentUserAgent = MutableStateFlow<String?>(null)
    public val currentUserAgentString: StateFlow<String?>
        get() = _currentUserAgent

    /**
     * Started lazily, so it stays null until first collected and then follows featureConfig.
     */
    internal val maxWebViewSavedStateSize: StateFlow<Int?> = featureConfig
        .map { it.maxWebViewSavedStateSize }
        .stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * Starts as Partial with a success value. onPageFinished moves it to Loaded, reload moves it
     * back to Partial, and showErrorIfPageNotFinished replaces it only while it is not Loaded.
     */
    private val _loadingState = MutableStateFlow<LoadingState>(LoadingState.Partial(Either.Success(Unit)))
    public val loadingState: StateFlow<LoadingState> get() = _loadingState

    internal val _title = MutableStateFlow<String>("")
    public override val title: StateFlow<String> get() = _title

    /**
     * Stays null until reload sets a new Event, after any requested delay.
     */
    private val _refreshEvents = MutableStateFlow<Event<Unit>?>(null)
    public val refreshEvents: StateFlow<Event<Unit>?>
        get() = _refreshEvents

    private val _openEvents = MutableStateFlow<Event<OGKitWebView.OpenConfiguration>?>(null)
    public val openEvents: StateFlow<Event<OGKitWebView.OpenConfiguration>?>
        get() = _openEvents

    /**
     * Flow to toggle enabling the Large Screen Optimization feature
     */
    private val _enableLargeScreenOptimization: Flow<Boolean> = _currentUrl
        .filter { it != null }
        .map { url -> featureConfig.value.enableLargeScreenOptimization.any { it.matchesUrl(Uri.parse(url)) } }
    /**
     * Emits only once a non-null current URL exists, giving true when any configured match group
     * accepts it; featureConfig is read at that moment, so a configuration change alone does not
     * emit again.
     */
    public val enableLargeScreenOptimization: Flow<Boolean>
        get() = _enableLargeScreenOptimization

    /**
     * The five extra buffer slots let emit return without suspending while collectors catch up;
     * with no collector the pair is not kept. Each pair holds the script and an optional result
     * callback.
     */
    internal val executeJavascriptEvents = MutableSharedFlow<Pair<String, ((String?) -> Unit)?>>(extraBufferCapacity = 5)

    /**
     * Set on every onPageStarted, even to null; onPageFinished calls onLoadingFinished only while
     * it is non-null.
     */
    private val _startedUrl = MutableStateFlow<String?>(null)
    public val startedUrl: StateFlow<String?> = _startedUrl.asStateFlow()

    internal val _isSwipeToRefreshEnabled = MutableStateFlow<Boolean>(true)
    public val isSwipeToRefreshEnabled: StateFlow<Boolean> = _isSwipeToRefreshEnabled

    private val _webViewType: MutableStateFlow<OGKitWebViewType> = MutableStateFlow(OGKitWebViewType.Normal)
    public val webViewType: StateFlow<OGKitWebViewType>
        get() = _webViewType


    public override val javaScriptInterfaces: List<JavaScriptInterface> = listOf()
    /**
     * Asset paths whose contents are joined with newlines and run as one script each time a page
     * starts.
     */
    public open val javaScriptFilesOnStarted: List<String> = listOf()
    /**
     * Asset paths whose contents are joined with newlines and run as one script each time a page
     * finishes.
     */
    public open val javaScriptFilesOnFinished: List<String> = listOf()

    /**
     * @param view The `OGKitWebView` that you can use to execute Javascript on
     */
    public open fun onJavaScriptOnStartedExecuted(view: OGKitWebView) {

    }

    public open fun firstWebViewOpen() {

    }

    /**
     * Written only by onPageFinished: false after the history is cleared, otherwise whether the
     * back-forward list is past its first entry.
     */
    private val _hasWebHistory = MutableStateFlow(false)

    /**
     * Recomputed whenever the current URL or feature configuration changes, but the value it gives
     * is always the latest _hasWebHistory.
     */
    public val hasWebHistory: StateFlow<Boolean> = combine(
        combine(_currentUrl, featureConfig) { currentUrl, featureConfig -> currentUrl to featureConfig },
        _hasWebHistory
    ) { _, hasWebHistory ->
        hasWebHistory
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    // Starts with an already handled event so nothing is printed initially
    private val _requestPrintDocumentAdapterEvents = MutableStateFlow(
        Event("").apply { getContentOrNullIfEventHasBeenHandled() }
    )
    public val requestPrintDocumentAdapterEvents: StateFlow<Event<String>> =
        _requestPrintDocumentAdapterEvents.asStateFlow()

    /**
     * Keeps the latest adapter passed to createPrintJob, even when no activity was there to print
     * it.
     */
    private val _printRequest = MutableStateFlow<PrintDocumentAdapter?>(null)

    override fun onPageStarted(view: OGKitWebView, url: String?) {
        _startedUrl.value = url
        // Without a context no assets can be read, so the start scripts are skipped. Each path is
        // read whole as UTF-8, and the subclass hook runs after the combined script returns.
        view.context?.let { context ->
            view.evaluateJavascript(javaScriptFilesOnStarted.map {
                InputStreamReader(context.assets.open(it), Charsets.UTF_8).readText()
            }.joinToString("\n")) {
                onJavaScriptOnStartedExecuted(view)
            }
        }

        // With fake page events the title comes from the URL-to-title mapping; when the mapping
        // gives null, the previous title stays.
        if (featureConfig.value.emitFakePageEventsForCSR && url != null) {
            dependencies.urlToTitleMapping.mapUrlToTitle(url)?.let {
                _title.value = it
            }
        }
    }

    public open fun onLoadingFinished() { }

    override fun onPageFinished(view: OGKitWebView, url: String?, isError: Boolean) {
        // Set on finish rather than on start; this value drives enableLargeScreenOptimization and
        // hasWebHistory and is what onResume matches against.
        _currentUrl.value = url
        _currentUserAgent.value = view.settings.userAgentString

        view.context?.let { context ->
            view.evaluateJavascript(javaScriptFilesOnFinished.map {
                InputStreamReader(context.assets.open(it), Charsets.UTF_8).readText()
            }.joinToString("\n")) {
                view.requestApplyInsets()
            }
        }

        // Null or blank URLs are not tracked, and the tracked URL goes through removeQueryParams
        // first.
        if (!url.isNullOrBlank()) {
            dependencies.trackingDealer.trackEvent(
                GenericTrackingEvent(
                    "open_page",
                    mapOf("url" to Uri.parse(url).removeQueryParams().toString())
                )
            )
        }
        // An error replaces the state only when its value is a success, so an earlier error is
        // kept. A finish without error always becomes Loaded success, whatever the state held
        // before.
        if (isError) {
            if (loadingState.value.valueOrNull is Either.Success<*>) {
                IOException("Page finished with error without being in an error state")
                    .also { err ->
                        Timber.i("Page finished with error without being in an error state")
                        _loadingState.value = LoadingState.Loaded(
                            Either.Error(
                                err.toOGKitError()
                            )
                        )
                    }
            }
        } else {
            _loadingState.value = LoadingState.Loaded(Either.Success(Unit))
        }
        // Skipped when the last onPageStarted gave no URL or none has run yet.
        if (startedUrl.value != null) {
            onLoadingFinished()
        }
        val parsedUrl = if (url != null) Uri.parse(url) else null

        //When navigating to exactly the internal fallback url, clear the webview history
        val navigatedToInternalFallback = parsedUrl?.run {
            getFallbackUrl()
            isEquivalentTo(null) ||
                isEquivalentTo(OGKitWebView.internalFallbackUri)
        } ?: false

        //When the first entry of the webviews history is the internal fallback url and there are more entries,
        // the user navigated further from the internal fallback
        val navigatedBackToInternalFallback = view.copyBackForwardList().let { history ->
            (history.size > 1 && Uri.parse(history.getItemAtIndex(0).url).isEquivalentTo(OGKitWebView.internalFallbackUri))
        }

        //Only clear the webviews history when the user tried to navigate to the internal fallback and then tried to go back or navigated into the internal fallback and tried further navigation
        if (navigatedToInternalFallback || navigatedBackToInternalFallback) {
            // Clearing the history and resetting the flag together leave hasWebHistory false, so
            // back navigation is not offered beyond the fallback page.
            view.clearHistory()
            _hasWebHistory.value = false
        } else {
            // A current index above zero means there is an entry to go back to; for example, index
            // 0 on the first page gives false and index 2 gives true.
            _hasWebHistory.value = view.copyBackForwardList().currentIndex > 0
        }
    }

    public override fun shouldOverrideUrlLoading(
        view: OGKitWebView,
        request: WebResourceRequest,
        didNavigateInApp: Boolean,
    ): Boolean {
        val url = request.url
        return if (url.normalizeScheme()?.scheme != "https") {
            view.loadUrl(url.toString().toHttpsUri().toString())
            true
        } else {
            false
        }
    }

    public fun getFallbackUrl() {
        val fallbackProvider = dependencies.fallbackUrlProvider
        openConfiguration?.let { openConfiguration ->
            openConfiguration.url?.let {
                fallbackProvider.contributors
            }

        }
    }

    /**
     * Sets Partial at once so the view can show loading. After the optional one-second delay it
     * posts a new refresh event from the view model's scope.
     */
    public fun reload(shouldDelayLoading: Boolean) {
        viewModelScope.launch {
            _loadingState.value = LoadingState.Partial(Either.Success(Unit))
            if (shouldDelayLoading) {
                delay(1000)
            }
            _refreshEvents.value = Event(Unit)

        }
    }

    public open fun onResume(view: OGKitWebView) {
        // Before any page has finished there is no current URL, so Uri.EMPTY is matched instead.
        val currentUrl = _currentUrl.value?.let { Uri.parse(it) } ?: Uri.EMPTY
        featureConfig.value.reloadOnAppearUrls?.takeIf { it.isNotEmpty() }
            ?.forEach { matchGroup ->
                if (matchGroup.matchesUrl(currentUrl)) {
                    // Reloads at most once per call: the first match group that accepts the URL
                    // triggers an undelayed reload and returns.
                    reload(false)
                    return
                }
            }
    }

    public fun announceForAccessibility(message: String) {
        // Does nothing while accessibility is off; otherwise sends one announcement event with
        // message as its text.
        if (dependencies.accessibilityManager.isEnabled) {
            dependencies.accessibilityManager.sendAccessibilityEvent(
                AccessibilityEvent.obtain()
                    .apply {
                        eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                        text.add(message)
                    }
            )
        }
    }

    /**
     * Launching a coroutine means the caller never suspends. With no collector present, the
     * emitted script is dropped. [onResult] gets the script's result from the page.
     */
    public fun runJavascript(javascript: String, onResult: ((String?) -> Unit)? = null) {
        viewModelScope.launch {
            executeJavascriptEvents.emit(javascript to onResult)
        }
    }

    public fun showErrorIfPageNotFinished(error: Either.Error) {
        Timber.d("showErrorIfPageNotFinished: ${error.value}")
        _loadingState.let {
            // An error arriving after the page is Loaded, whether successfully or not, is only
            // logged at debug level and is not shown.
            if (it.value !is LoadingState.Loaded<*>) {
                Timber.d("showErrorIfPageNotFinished: loadingState not finished")
                it.value = LoadingState.Loaded(error)
                error.value.log()
            } else {
                Timber.d("showErrorIfPageNotFinished: loadingState finished")
            }
        }
    }

    public override var openConfiguration: OGKitWebView.OpenConfiguration? = null

    /**
     * Hands a view the page wants to show in fullscreen to the fullscreen controller, which shows
     * it in its own activity; [callback] is told when the fullscreen view is left.
     */
    public fun showFullscreenView(view: View, callback: WebChromeClient.CustomViewCallback?) {
        // The callback is stored before the view is published, so anything reacting to the new
        // view already finds it.
        dependencies.webFullscreenViewController.callback = callback
        dependencies.webFullscreenViewController._fullscreenView.value = view
    }

    public fun hideFullscreenView() {
        dependencies.webFullscreenViewController.callback = null
        dependencies.webFullscreenViewController._fullscreenView.value = null
    }

    /**
     * Prints the page through [adapter] as a job named [name], from the current activity; without
     * one only the request is kept.
     */
    public fun createPrintJob(adapter: PrintDocumentAdapter, name: String) {
        _printRequest.value = adapter
        val activity = dependencies.activityListener.currentActivity?.get() as Activity? ?: return
        // Uses print attributes built with no fields set; if the PrintManager service is
        // unavailable, nothing is printed.
        activity.getSystemService(PrintManager::class.java)?.print(name, adapter, PrintAttributes.Builder().build())
    }
}
