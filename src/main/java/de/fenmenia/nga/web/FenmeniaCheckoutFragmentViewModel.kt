/*
 * Backs the checkout web page by answering callbacks from the page's JavaScript bridge. Adjust
 * events go to the tracking service, login status and badge refreshes go to the customer
 * repository, and push opt-in requests go to the push navigator. Once the start-up scripts have
 * run, it pushes an app-state object into the page as a "fenmeniaAppInit" event, and sends it
 * again each time the push opt-in flow emits. App Check tokens are produced on request and
 * returned through dispatchAppCheckToken. Several bridge callbacks are left empty.
 */
package de.fenmenia.nga.web

import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.checkout.CheckoutFeatureConfig
import com.ralnenix.ogkit.checkout.CheckoutNavigator
import com.ralnenix.ogkit.checkout.web.CheckoutWebFragmentViewModel
import com.ralnenix.ogkit.push.data.PushOptInRepository
import com.ralnenix.ogkit.tracking.api.GenericTrackingEvent
import com.ralnenix.ogkit.web.ui.WebFragmentViewModel.ViewModelArgs
import com.ralnenix.ogkit.web.webview.JavaScriptInterface
import com.ralnenix.ogkit.web.webview.OGKitWebView
import com.ralnenix.ogkit.web.webview.WebViewModelDependencies
import de.fenmenia.nga.appcheck.AppCheckFeatureConfig
import de.fenmenia.nga.base.tracking.AdjustTrackingService
import de.fenmenia.nga.base.tracking.AppInformationProvider
import de.fenmenia.nga.base.tracking.FenmeniaTrackingConsent
import de.fenmenia.nga.base.tracking.GoogleAdIdProvider
import de.fenmenia.nga.customer.FenmeniaCustomerRepository
import de.fenmenia.nga.push.FenmeniaPushNavigator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * The App Check config is held as a StateFlow so that each token request reads its current value
 * rather than a snapshot taken at construction.
 */
internal class FenmeniaCheckoutFragmentViewModel(
    args: ViewModelArgs,
    private val trackingConsent: FenmeniaTrackingConsent,
    private val customerRepository: FenmeniaCustomerRepository,
    override val javaScriptInterfaces: List<JavaScriptInterface>,
    private val adjustTrackingService: AdjustTrackingService,
    private val pushNavigator: FenmeniaPushNavigator,
    configFlow: Flow<CheckoutFeatureConfig>,
    navigator: CheckoutNavigator,
    private val appCheckFeatureConfig: StateFlow<AppCheckFeatureConfig>,
    private val appCheckTokenProvider: AppCheckTokenProvider,
    pushOptInRepository: PushOptInRepository,
    private val googleAdIdProvider: GoogleAdIdProvider,
    private val appInformationProvider: AppInformationProvider,
    dependencies: WebViewModelDependencies,
) : CheckoutWebFragmentViewModel(
    args = args,
    configFlow = configFlow,
    dependencies = dependencies,
    checkoutNavigator = navigator,
) ,FenmeniaWebViewModel {
    /**
     * Receives the JSON string built by the "adjust:ready" listener installed in onPageStarted and
     * passes it on unparsed.
     */
    override fun onAdjustEventFound(adjustEvent: String) {
        adjustTrackingService.trackAdjustEvent(adjustEvent)
    }

    /**
     * The input is raw page text. For example, "1" becomes updateLoginStatus(1), while "" or "abc"
     * falls back to updateLogin(). Pages at about:blank are dropped before any of this runs.
     */
    override fun onLoginStatusFound(input: String, url: String) {
        val loginStatus = input.toIntOrNull()
        if(url == "about:blank"){
            // ignore about:blank
            return
        }
        // A non-numeric value triggers a general login refresh. It is also logged and reported as
        // a tracking event that carries both the URL and the raw input.
        if(loginStatus == null) {
            customerRepository.updateLogin()
            // Blank input, such as "" or "  ", is read as the meta tag being absent. Any other
            // non-numeric text is reported as malformed.
            val event = if (input.isBlank()) {
                "Webview does not contain loginStatus meta tag: $url"
            }else{
                "LoginStatus isn't an int: $input"
            }
            Timber.w(event)
            dependencies.trackingDealer.trackEvent(GenericTrackingEvent(
                "webview_invalid_loginStatus",
                mapOf("url" to url, "loginStatus" to input)
            ))
        } else {
            customerRepository.updateLoginStatus(loginStatus)
        }
    }

    override fun onUpdateBadges() {
        customerRepository.updateBadges()
    }

    override fun updateTrackingConsent() {
        trackingConsent.updateTrackingConsent()
    }

    /**
     * Adds fenmenia-app-init.js to the end of the script list the base class runs on page start.
     */
    override val javaScriptFilesOnStarted: List<String>
        = super.javaScriptFilesOnStarted + "fenmenia-app-init.js"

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

    override fun onFetchAppCheckToken() {
        viewModelScope.launch {
            // When App Check is disabled, the page still gets a token object, built with a null
            // value and false, so its callback always receives a reply.
            val token = if(!appCheckFeatureConfig.value.isEnabled) {
                runJavascript("console.log('App has AppCheck not enabled');")
                FenmeniaAppCheckToken(null, false)
            } else {
                appCheckTokenProvider.getOneTimeToken()
            }
            // With explicitNulls off, null properties are left out of the JSON instead of being
            // written as null.
            val jsonEncoder = Json {
                explicitNulls = false
            }
            // The JSON is placed directly as the argument, so the page receives an object literal,
            // not a string.
            runJavascript("dispatchAppCheckToken(${jsonEncoder.encodeToString(token)});")
        }
    }

    override fun onJavaScriptOnStartedExecuted(view: OGKitWebView) {
        super.onJavaScriptOnStartedExecuted(view)
        // The collection runs in viewModelScope, so it keeps delivering app state until the view
        // model is cleared.
        viewModelScope.launch {
            val jsonEncoder = Json {
                explicitNulls = false
            }
            // collectLatest cancels work on an older app state when a newer one arrives. Each
            // emission reads the ad id and app version again.
            _appStateFlow
                .collectLatest {
                    // The serialized state becomes the detail of the CustomEvent that the page
                    // listens for on window.
                    val message = jsonEncoder.encodeToString(FenmeniaAppStateMessage(it))
                    val jsScript = """
                            window.dispatchEvent(new CustomEvent("fenmeniaAppInit", { detail: $message}));
                        """.trimIndent()
                    this@FenmeniaCheckoutFragmentViewModel.runJavascript(jsScript) {
                        Timber.d("WebFragmentViewModel AppInit result $it")
                    }
                }
        }
    }

    override fun onPageStarted(
        view: OGKitWebView,
        url: String?
    ) {
        // The document.adjustListenerPresent flag stops a second "adjust:ready" listener from
        // being added when this runs again for the same document. Each event detail is sent back
        // as a JSON string through FenmeniaMobileApp.onAdjustEventFound.
        super.onPageStarted(view, url)
        /**
         * Installs a listener that forwards adjust events to the app.
         */
        view.evaluateJavascript(
            """if(!document.adjustListenerPresent) {
    document.addEventListener("adjust:ready", (event) => {
        FenmeniaMobileApp.onAdjustEventFound(JSON.stringify(event.detail))
    }, false);
    document.adjustListenerPresent = true
}""", null
        )

    }

    override fun onResume(view: OGKitWebView) {
        super.onResume(view)
        // Refreshes the device language on every resume without blocking the call.
        viewModelScope.launch {
            appInformationProvider.fetchDeviceLanguage()
        }
    }

    /**
     * Left empty, so this bridge call has no effect on this screen.
     */
    override fun enableSortButton(isEnabled: Boolean) {
    }

    override fun onTitleFound(
        result: String,
        url: String?,
        timestamp: String?
    ) {
    }

    override fun showPushOptIn(pushOptInSource: String) {
        pushNavigator.openPushOptIn(pushOptInSource)
    }

    /**
     * Also empty, so a renewed push consent from the page triggers nothing here.
     */
    override fun onReavailablePushConsent() {
    }

    /**
     * Empty as well, so the page's gallery request opens nothing.
     */
    override fun openGallery(index: Int, urls: List<String>) {
    }


}
