package de.fenmenia.nga.web

import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.ralnenix.ogkit.base.util.lenientJson
import com.ralnenix.ogkit.sharing.Sharing
import com.ralnenix.ogkit.web.webview.JavaScriptInterface
import com.ralnenix.ogkit.web.webview.OGKitWebView
import com.ralnenix.ogkit.web.webview.OGKitWebViewViewModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The javascript interface to communicate between js and the native app
 */
class FenmeniaJavaScriptInterface(private val sharing: Sharing) : JavaScriptInterface {
    /**
     * Assigned only by setWebView; every bridge method reads it, so any JavaScript call that
     * arrives before setWebView throws an uninitialized-property exception.
     */
    private lateinit var webView: OGKitWebView

    /**
     * The cast throws if the web view's view model is not a FenmeniaWebViewModel, and reading it
     * before setWebView throws because webView is lateinit.
     */
    private val bpViewModel: FenmeniaWebViewModel get() = webView.viewmodel as FenmeniaWebViewModel
    override val name: String
        get() = "FenmeniaMobileApp"

    companion object {
        fun getSafeUrl(view: OGKitWebView): String {
            return if (view.url?.orEmpty()?.contains("appassets.androidplatform.net") == true) {
                view.openConfiguration.url
            } else view.url.orEmpty()
        }
    }

    @JavascriptInterface
    fun share(title: String, url: String) {
        Timber.d("Webshop - sharing: $title, $url")
        // Title and URL are sent as one text, separated by a newline.
        sharing.share(webView.context, "$title\n$url")
    }

    @JavascriptInterface
    fun userTrackingConsentChanged() {
        Timber.d("Webshop - tracking consent changed")
        bpViewModel.updateTrackingConsent()
    }

    @JavascriptInterface
    fun userTrackingConsentChanged(accepted: Boolean) {
        Timber.d("Webshop - tracking consent changed: $accepted")
        bpViewModel.updateTrackingConsent()
    }

    @JavascriptInterface
    fun showPushOptIn(id: String) {
        Timber.d("Webshop - triggered show pushOptIn with id=$id")
        bpViewModel.showPushOptIn(id)
    }

    @JavascriptInterface
    fun updateBadges() {
        Timber.d("Webshop - trigger badge update")
        bpViewModel.onUpdateBadges()
    }

    @JavascriptInterface
    fun enableSortButton(enable: Boolean) {
        Timber.d("Webshop - triggered enableSortButton")
        bpViewModel.enableSortButton(enable)
    }

    @JavascriptInterface
    fun fetchAppCheckToken() {
        Timber.d("Webshop - triggered fetchAppCheckToken")
        bpViewModel.onFetchAppCheckToken()
    }

    @JavascriptInterface
    fun onFirebaseAnalyticsEvent(eventName: String, parameters: String) {
        Timber.d("Webshop - triggered firebase analytics event - name: $eventName, parameters: $parameters")
        try {
            // The parameters string must be a JSON object. Each value decodes to one of the three
            // FirebaseAnalyticsValues variants, which selects the matching param overload below.
            val analyticsMap: HashMap<String, FirebaseAnalyticsValues> = lenientJson.decodeFromString(parameters)
            Firebase.analytics.logEvent(eventName) {
                analyticsMap.forEach { (key, value) ->
                    when (value) {
                        is FirebaseAnalyticsValues.StringValue -> param(key, value.value)
                        is FirebaseAnalyticsValues.LongValue -> param(key, value.value)
                        is FirebaseAnalyticsValues.DoubleValue -> param(key, value.value)
                    }
                }
            }
        } catch (t: Throwable) {
            Timber.e(t, "Error while parsing firebase analytics parameters")
        }
    }

    @JavascriptInterface
    fun onAlternativeTitle(htmlTitle: String) {
        Timber.d("Webshop - alternative title: $htmlTitle")
        // Bridge methods run on a WebView background thread. Posting moves the title and URL
        // reads, and the view model call, onto the UI thread, where the WebView must be accessed.
        webView.post {
            bpViewModel.onTitleFound(
                htmlTitle,
                webView.title.orEmpty(),
                getSafeUrl(webView)
            )
        }
    }

    @JavascriptInterface
    fun onLoginStatus(status: String) {
        Timber.d("Webshop - login status: $status")
        // Posted for the same reason as onAlternativeTitle: getSafeUrl reads the WebView URL,
        // which must happen on the UI thread.
        webView.post { bpViewModel.onLoginStatusFound(status, getSafeUrl(webView)) }
    }

    @JavascriptInterface
    fun onReavailablePushConsent() {
        Timber.d("Webshop - triggered reavailability")
        bpViewModel.onReavailablePushConsent()
    }

    @JavascriptInterface
    fun navigateBack() {
        Timber.d("Webshop - triggered back navigation")
        // The cast throws if the web view's context is not a FragmentActivity. Back navigation is
        // launched on the main dispatcher because this method runs off the UI thread.
        val activity = webView.context as FragmentActivity
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }

    @JavascriptInterface
    fun openGallery(index: String, imageUrlList: Array<String>) {
        Timber.d("Webshop - open native image gallery: $index, $imageUrlList")
        // index must be a decimal integer string, otherwise toInt throws and the gallery is not
        // opened.
        val imageIndex = index.toInt()
        val imageURLs = imageUrlList.map {
            if (it.startsWith("//")) "https:$it" else it
        }
        bpViewModel.openGallery(imageIndex, imageURLs)
    }

    @JavascriptInterface
    fun onAdjustEventFound(eventToken: String) {
        Timber.d("Webshop - adjust event found: $eventToken")
        bpViewModel.onAdjustEventFound(eventToken)
    }

    @JavascriptInterface
    fun onShareDataFound(sharedData: String) {
        Timber.d("Webshop - share data received: $sharedData")
        try {
            val shareData: ShareData = lenientJson.decodeFromString(sharedData)
            (bpViewModel as? FenmeniaWebFragmentViewModel)?.apply {
                // A WeakReference lets the view model point at the web view without keeping it
                // alive after it is destroyed.
                this.resumedWebView = WeakReference(webView)
                this.shareDataStateFlow.value = shareData to webView.context
            }
        } catch (t: Throwable) {
            Timber.e(t, "Error while parsing share data")
        }
    }

    @JavascriptInterface
    fun toggleSwipeToRefresh(enable: Boolean) {
        Timber.d("Webshop - enable swipe to refresh: $enable")
        (bpViewModel as? OGKitWebViewViewModel)?._isSwipeToRefreshEnabled?.value = enable
    }


    /**
     * Must be called before JavaScript can invoke any bridge method, because the web view field is
     * read without a check.
     */
    override fun setWebView(webView: OGKitWebView) {
        this.webView = webView
    }

}
