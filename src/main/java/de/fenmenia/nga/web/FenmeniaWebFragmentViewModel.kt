package de.fenmenia.nga.web

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.base.configuration.features.BaseUrlFeatureConfiguration
import com.ralnenix.ogkit.base.configuration.features.UrlMappingFeatureConfig
import com.ralnenix.ogkit.gallery.GalleryNavigator
import com.ralnenix.ogkit.gallery.GalleryRoute
import com.ralnenix.ogkit.inbox.InboxFeatureConfig
import com.ralnenix.ogkit.inbox.api.InboxRepository
import com.ralnenix.ogkit.inbox.ui.InboxNavigator
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.push.data.PushOptInRepository
import com.ralnenix.ogkit.sharing.Sharing
import com.ralnenix.ogkit.tracking.api.GenericTrackingEvent
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.web.DefaultUrlToTitleMapping
import com.ralnenix.ogkit.web.ui.WebFragmentViewModel
import com.ralnenix.ogkit.web.webview.JavaScriptInterface
import com.ralnenix.ogkit.web.webview.OGKitWebView
import com.ralnenix.ogkit.web.webview.WebViewModelDependencies
import de.fenmenia.nga.appcheck.AppCheckFeatureConfig
import de.fenmenia.nga.base.tracking.AdjustTrackingService
import de.fenmenia.nga.base.tracking.AppInformationProvider
import de.fenmenia.nga.base.tracking.FenmeniaTrackingConsent
import de.fenmenia.nga.base.tracking.GoogleAdIdProvider
import de.fenmenia.nga.customer.FenmeniaCustomerRepository
import de.fenmenia.nga.engagementUI.EngagementFeatureConfig
import de.fenmenia.nga.home.HomeFeatureConfig
import de.fenmenia.nga.push.FenmeniaPushNavigator
import de.fenmenia.nga.ui.data.ScreenshotTriggerRepository
import de.fenmenia.nga.videofeed.VideoFeedFeatureConfig
import de.fenmenia.nga.voucheroverview.data.VoucherOverviewRepository
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * View model of the shop's web pages (home, wishlist and cart tabs and every page opened from
 * them): answers the calls of [FenmeniaJavaScriptInterface] and sends the app state to the page.
 */
class FenmeniaWebFragmentViewModel(
    args: ViewModelArgs,
    private val baseUrl: StateFlow<BaseUrlFeatureConfiguration>,
    private val googleAdIdProvider: GoogleAdIdProvider,
    private val appInformationProvider: AppInformationProvider,
    private val trackingConsent: FenmeniaTrackingConsent,
    private val customerRepository: FenmeniaCustomerRepository,
    private val inboxRepository: InboxRepository,
    private val trackingDealer: TrackingDealer,
    private val urlToTitleMapping: DefaultUrlToTitleMapping,
    private val navigator: Navigator,
    nativeGalleryFeatureConfig: Flow<NativeGalleryFeatureConfig>,
    override val javaScriptInterfaces: List<JavaScriptInterface>,
    private val galleryNavigator: GalleryNavigator,
    private val pushNavigator: FenmeniaPushNavigator,
    private val inboxNavigator: InboxNavigator,
    pushOptInRepository: PushOptInRepository,
    private val adjustTrackingService: AdjustTrackingService,
    fenmeniaWebFeatureConfig: Flow<FenmeniaWebFeatureConfig>,
    private val appCheckFeatureConfig: StateFlow<AppCheckFeatureConfig>,
    private val sharing: Sharing,
    private val screenshotTriggerRepository: ScreenshotTriggerRepository,
    private val videoFeedFeatureConfig: StateFlow<VideoFeedFeatureConfig>,
    private val homeFeatureConfig: StateFlow<HomeFeatureConfig>,
    private val voucherOverviewRepository: VoucherOverviewRepository,
    private val inboxFeatureConfig: StateFlow<InboxFeatureConfig>,
    private val engagementFeatureConfig: StateFlow<EngagementFeatureConfig>,
    appbarSortIconFeatureConfig: StateFlow<AppbarSortIconFeatureConfig>,
    private val appCheckTokenProvider: AppCheckTokenProvider,
    private val urlMappingFeatureConfig: StateFlow<UrlMappingFeatureConfig>,
    dependencies: WebViewModelDependencies,
) : WebFragmentViewModel(args, dependencies), FenmeniaWebViewModel {

    // Shared eagerly with a default, so .value is readable at once, as onResume does. It holds the
    // default until the configuration flow emits.
    val fenmeniaWebFeatureConfig: StateFlow<FenmeniaWebFeatureConfig> =
        fenmeniaWebFeatureConfig.stateIn(viewModelScope, SharingStarted.Eagerly, FenmeniaWebFeatureConfig())

    // openGallery reads .value, which stays the default until the first emission.
    private val nativeGalleryFeatureConfig: StateFlow<NativeGalleryFeatureConfig> =
        nativeGalleryFeatureConfig.stateIn(viewModelScope, SharingStarted.Eagerly, NativeGalleryFeatureConfig())

    /**
     * The web view that last sent share data; weak, so the view model does not keep it alive.
     */
    var resumedWebView: WeakReference<OGKitWebView>? = null

    /**
     * Share data of the current product page with the context of the web view that sent it; null
     * while the page offers nothing to share.
     */
    val shareDataStateFlow = MutableStateFlow<Pair<ShareData, Context>?>(null)

    // This holds the page's request alone, and isSortButtonEnabled also needs the configuration.
    private val _sortButtonEnabled = MutableStateFlow(false)

    /**
     * The page asked for the sort button and the configuration allows it.
     */
    val isSortButtonEnabled: StateFlow<Boolean> = combine(_sortButtonEnabled, appbarSortIconFeatureConfig) { enabled, config ->
        enabled && config.isEnabled
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Flow that holds the app state that is sent to the web page
     */
    private val _appStateFlow = pushOptInRepository.pushOptInFlow
        .mapLatest { pushOptIn -> pushOptIn.combinedOptInState }
        .map { pushConsent ->
            FenmeniaAppState(
                pushConsent = pushConsent,
                googleAdId = googleAdIdProvider.getAdId(),
                appVersion = appInformationProvider.appVersion,
            )
        }

    // This collects for the whole view model lifetime. trigger has no replay, so requests made
    // before collection starts are lost.
    init {
        // a screenshot asks the page to open its screenshot trend UI
        viewModelScope.launch {
            // This calls the function by name in whatever page is loaded at that moment.
            screenshotTriggerRepository.trigger.collect { runJavascript("openScreenshotTrendUI();") }
        }
    }

    override fun onAdjustEventFound(event: String) {
        // The event is the page's event detail as a JSON string, passed on unparsed.
        adjustTrackingService.trackAdjustEvent(event)
    }

    /**
     * Same rules as in checkout: about:blank is ignored, a non-integer status refreshes the login
     * through the repository and is tracked.
     */
    override fun onLoginStatusFound(first: String, second: String) {
        val loginStatus = first.toIntOrNull()
        // about:blank carries no login status, so it changes nothing and is not tracked.
        if (second == "about:blank") return
        // A blank or non-numeric status gives no value, so the login is refreshed through the
        // repository instead.
        if (loginStatus == null) {
            customerRepository.updateLogin()
            // A blank value means the tag is missing, and anything else means it held a
            // non-integer. Example: "1" parses, while "yes" or " " take this path.
            val event = if (first.isBlank()) {
                "Webview does not contain loginStatus meta tag: $second"
            } else {
                "LoginStatus isn't an int: $first"
            }
            Timber.w(event)
            // The event carries both raw strings, so either case can be told apart.
            trackingDealer.trackEvent(
                GenericTrackingEvent(
                    "webview_invalid_loginStatus",
                    mapOf("url" to second, "loginStatus" to first)
                )
            )
        } else {
            // Any integer is passed on as is.
            customerRepository.updateLoginStatus(loginStatus)
        }
    }

    override fun onUpdateBadges() {
        customerRepository.updateBadges()
    }

    override fun updateTrackingConsent() {
        trackingConsent.updateTrackingConsent()
    }

    override fun showPushOptIn(value: String) {
        pushNavigator.openPushOptIn(value)
    }

    // This is only logged, and nothing else changes.
    override fun onReavailablePushConsent() {
        Timber.d("Push consent is available again")
    }

    /**
     * The configured title for [third] wins; otherwise the page's alternative title, or its HTML
     * title when that is blank.
     */
    override fun onTitleFound(first: String, second: String, third: String) {
        // Example: a mapped URL takes the configured title whatever the page says. Otherwise a
        // first of "Sale" is used, and a blank first falls back to second.
        val title = urlToTitleMapping.mapUrlToTitle(third) ?: first.ifBlank { second }
        _title.value = title
    }

    /**
     * Opens the native gallery when it is enabled; otherwise the page keeps its own.
     */
    override fun openGallery(startIndex: Int, images: List<String>) {
        // An empty list returns here too, because coerceIn on an empty range would throw.
        if (!nativeGalleryFeatureConfig.value.isEnabled || images.isEmpty()) return
        // startIndex is clamped: -1 becomes 0, and 9 with five images becomes 4. A null current
        // URL is sent as an empty string.
        galleryNavigator.navigator.navigate(
            url = currentUrl.value.orEmpty(),
            route = GalleryRoute(images, startIndex.coerceIn(images.indices)),
        )
    }

    override fun enableSortButton(enabled: Boolean) {
        _sortButtonEnabled.value = enabled
    }

    /**
     * The page always gets a dispatchAppCheckToken call; with App Check disabled the token is
     * built from null and false.
     */
    override fun onFetchAppCheckToken() {
        // This runs in viewModelScope, so no reply is sent if the view model is cleared first.
        viewModelScope.launch {
            val token = if (!appCheckFeatureConfig.value.isEnabled) {
                runJavascript("console.log('App has AppCheck not enabled');")
                FenmeniaAppCheckToken(null, false)
            } else {
                appCheckTokenProvider.getOneTimeToken()
            }
            // With explicitNulls false, null fields are left out of the JSON instead of being
            // written as null.
            val jsonEncoder = Json { explicitNulls = false }
            // The page's dispatchAppCheckToken gets the token as one JSON object argument.
            runJavascript("dispatchAppCheckToken(${jsonEncoder.encodeToString(token)});")
        }
    }

    override fun onJavaScriptOnStartedExecuted(view: OGKitWebView) {
        // super runs first, so the base handling is done before the app state is sent.
        super.onJavaScriptOnStartedExecuted(view)
        // Each call starts its own collection, which lasts as long as viewModelScope.
        viewModelScope.launch {
            val jsonEncoder = Json { explicitNulls = false }
            // collectLatest drops a send still in progress when a newer push state arrives, and
            // each push opt-in change sends the event again.
            _appStateFlow.collectLatest {
                val message = jsonEncoder.encodeToString(FenmeniaAppStateMessage(it))
                // The message wraps the state, so the page finds it under event.detail.appState.
                runJavascript("""window.dispatchEvent(new CustomEvent("fenmeniaAppInit", { detail: $message}));""") {
                    Timber.d("WebFragmentViewModel AppInit result $it")
                }
            }
        }
    }

    /**
     * Installs the listener that forwards adjust events of the page to the app, once per
     * document.
     */
    override fun onPageStarted(view: OGKitWebView, url: String?) {
        // super runs first, then the share data of the previous page is cleared.
        super.onPageStarted(view, url)
        // A new page has its own share data, if any.
        shareDataStateFlow.value = null
        // The flag lives on the document, so repeated injection into the same document adds one
        // listener, and each new document gets its own. The listener passes event.detail as a JSON
        // string to FenmeniaMobileApp.onAdjustEventFound.
        view.evaluateJavascript(
            """if(!document.adjustListenerPresent) {
    document.addEventListener("adjust:ready", (event) => {
        FenmeniaMobileApp.onAdjustEventFound(JSON.stringify(event.detail))
    }, false);
    document.adjustListenerPresent = true
}""", null
        )
    }

    /**
     * The page is told it is shown again; share data is asked for only when the feature is on.
     */
    override fun onResume(view: OGKitWebView) {
        super.onResume(view)
        // This is sent on every resume, before any share request.
        runJavascript("dispatchResumeEvent();")
        // This is read from the eager StateFlow, so the default decides until the configuration
        // arrives.
        if (fenmeniaWebFeatureConfig.value.enableShareProductDetails) {
            runJavascript("fetchShareData();")
        }
    }
}
