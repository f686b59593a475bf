package com.ralnenix.ogkit.web.webview

import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.ralnenix.ogkit.navigation.removeQueryParams
import com.ralnenix.ogkit.tracking.api.GenericTrackingEvent
import com.ralnenix.ogkit.ui.loading.LoadingState
import com.ralnenix.ogkit.ui.loading.swipetorefresh.ReluctantSwipeToRefreshLayout
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Shows the web page of [viewModel] in an [OGKitWebView]. A given [view] is reused instead of
 * creating a new one. [onUrlChanged] is told the web view each time a page finished, [onCreated]
 * once a new web view was created, [onScrollEventChanged] about every scroll the page consumed.
 * The page's back/forward state is saved when the composable
 * leaves, within the configured size limit.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OGKitWebView(
    viewModel: OGKitWebViewViewModel,
    modifier: Modifier = Modifier,
    view: OGKitWebView? = null,
    onUrlChanged: (OGKitWebView?) -> Unit = {},
    onCreated: (OGKitWebView) -> Unit = {},
    scrollBehavior: TopAppBarScrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(),
    name: String,
    onScrollEventChanged: (Offset) -> Unit = {},
) {
    val owner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    val webViewState = remember(view) { mutableStateOf(view) }
    val layoutState = remember { mutableStateOf<ReluctantSwipeToRefreshLayout?>(null) }
    val savedState = rememberSaveable { mutableStateOf<Bundle?>(null) }
    // Picked files (or null for a cancelled picker) are handed to the web view through this flow.
    val fileFlow = remember { MutableSharedFlow<Uri?>(extraBufferCapacity = 1) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        fileFlow.tryEmit(uri)
    }
    val maxSize = viewModel.maxWebViewSavedStateSize.collectAsState()
    val currentUrl = viewModel.currentUrl.collectAsState()
    val loadingState = viewModel.loadingState.collectAsState()
    val isSwipeToRefreshEnabled = viewModel.isSwipeToRefreshEnabled.collectAsState()

    LaunchedEffect(currentUrl.value) {
        onUrlChanged(webViewState.value)
    }
    RefreshLayoutEffect(layoutState, loadingState.value is LoadingState.Refreshing<*>, isSwipeToRefreshEnabled)

    DisposableEffect(webViewState) {
        onDispose {
            savedState.value = saveWebViewState(viewModel, webViewState.value, maxSize.value)
        }
    }

    // Scrolls the page consumed (reported by a nested-scrolling web view) are passed on.
    val scrollConnection = remember(onScrollEventChanged) {
        object : NestedScrollConnection {
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                onScrollEventChanged(consumed)
                return Offset.Zero
            }
        }
    }

    BoxWithConstraints(modifier = modifier.nestedScroll(scrollConnection)) {
        WebViewBoxContent(
            viewModel, name, owner, launcher, fileFlow, viewModel.url, viewModel.referer, savedState, onCreated, scope,
            scrollBehavior, webViewState, layoutState,
        )(this)
    }
}

/**
 * The saved state of a loaded [webView], or null. With a [maxSize], a state above it is retried
 * once after clearing the history; if it is still too big nothing is saved and that is tracked.
 */
private fun saveWebViewState(viewModel: OGKitWebViewViewModel, webView: OGKitWebView?, maxSize: Int?): Bundle? {
    if (webView == null || !webView.loaded) return null
    val bundle = Bundle().also { webView.saveState(it) }
    if (maxSize == null) return bundle
    val dataSize = bundle.dataSize()
    Timber.i("WebView saveState size: $dataSize of $maxSize")
    if (dataSize <= maxSize) return bundle
    val uri = webView.url?.let(Uri::parse)
    Timber.w("Clearing webView history of $uri")
    val event = mutableMapOf("url" to (uri?.removeQueryParams()?.toString() ?: ""), "savedStateSize" to dataSize.toString())
    webView.clearHistory()
    val smaller = Bundle().also { webView.saveState(it) }
    Timber.i("New webView saveState size: ${smaller.dataSize()} of $maxSize")
    if (smaller.dataSize() < maxSize) {
        event["clearHistoryWorked"] = "true"
        return smaller
    }
    Timber.w("WebView size still too big: ${smaller.dataSize()} bytes - not saving state")
    event["clearHistoryWorked"] = "false"
    viewModel.dependencies.trackingDealer.trackEvent(GenericTrackingEvent("webview_saved_state_size_too_big", event))
    return null
}

/** The size in bytes the bundle takes when written to a parcel. */
private fun Bundle.dataSize(): Int {
    val parcel = Parcel.obtain()
    return try {
        parcel.writeBundle(this)
        parcel.dataSize()
    } finally {
        parcel.recycle()
    }
}
