/*
 * Web view model for the Brame page: it exposes one JavaScript bridge and an init script, sends
 * found downloads to the navigator, and lets the web view load pages on configured hosts itself
 * instead of using the base class's handling.
 */
package de.fenmenia.nga.brame.ui

import android.webkit.WebResourceRequest
import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.push.PushProvider
import com.ralnenix.ogkit.web.ui.WebFragmentViewModel
import com.ralnenix.ogkit.web.webview.JavaScriptInterface
import com.ralnenix.ogkit.web.webview.OGKitWebView
import com.ralnenix.ogkit.web.webview.WebViewModelDependencies
import de.fenmenia.nga.brame.BrameFeatureConfig
import de.fenmenia.shoppingappkit.brame.BrameRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class BrameWebViewViewModel(
    url: String,
    dependencies: WebViewModelDependencies,
    internal val pushProvider: PushProvider,
    internal val brameRepository: BrameRepository,
    featureConfigFlow: Flow<BrameFeatureConfig>
) : WebFragmentViewModel(
    WebFragmentViewModel.ViewModelArgs(url, null, null),
    dependencies
) {
    /**
     * Read synchronously in shouldOverrideUrlLoading, so the default config applies until the
     * upstream flow emits.
     */
    val brameFeatureConfig: StateFlow<BrameFeatureConfig> =
        featureConfigFlow.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = BrameFeatureConfig()
        )

    override val javaScriptInterfaces: List<JavaScriptInterface> =
        listOf(
            BrameWebViewInterface()
        )

    override val javaScriptFilesOnStarted: List<String> = listOf("brame-init.js")

    override fun onDownloadFound(url: String, mimetype: String) {
        // Downloads leave the web view: the URL goes to the navigator, with a download flag and
        // the mimetype as arguments.
        dependencies.navigator.navigate(url, arguments = mapOf("download" to true, "mimetype" to mimetype))
    }

    override fun shouldOverrideUrlLoading(
        view: OGKitWebView,
        request: WebResourceRequest,
        isUserInitiated: Boolean
    ): Boolean {
        val hosts: List<String> =
            brameFeatureConfig.value.brameUrls.values.map {
                it.removePrefix("https://").trim('/')
            }

        // Returning false lets the web view load a matching host itself; any other request,
        // including one without a host, goes to the base class.
        if (hosts.contains(request.url.host)) {
            return false
        }

        return super.shouldOverrideUrlLoading(view, request, isUserInitiated)
    }
}
