/*
 * Puts the web view inside a Compose box by handing AndroidView a WebViewFactory, an update block
 * and a reset block. Each axis is sized MATCH_PARENT when the box constraints fix that axis and
 * WRAP_CONTENT otherwise. The web view and its swipe-to-refresh wrapper are kept in the
 * MutableStates passed in, so a later factory call can reuse them. The scope and scroll behavior
 * are used only by the reset block.
 */
package com.ralnenix.ogkit.web.webview

import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import com.ralnenix.ogkit.ui.loading.swipetorefresh.ReluctantSwipeToRefreshLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

@OptIn(ExperimentalMaterial3Api::class)
@Suppress("LongParameterList", "MagicNumber")
internal class WebViewBoxContent(
    private val viewModel: OGKitWebViewViewModel,
    private val name: String,
    private val owner: LifecycleOwner,
    private val launcher: ManagedActivityResultLauncher<Array<String>, Uri?>,
    private val flow: MutableSharedFlow<Uri?>,
    private val url: String,
    private val referrer: String?,
    private val savedState: MutableState<Bundle?>,
    private val onCreated: (OGKitWebView) -> Unit,
    private val scope: CoroutineScope,
    private val behavior: TopAppBarScrollBehavior,
    private val webViewState: MutableState<OGKitWebView?>,
    private val layoutState: MutableState<ReluctantSwipeToRefreshLayout?>,
) {
    /**
     * Called inside a BoxWithConstraints so the incoming constraints decide how the Android view
     * is sized.
     */
    @Composable
    operator fun invoke(box: BoxWithConstraintsScope) =
        with(box.constraints) {
            // hasFixedWidth holds only when the minimum and maximum widths are equal. For example,
            // constraints of 0..1080 px give WRAP_CONTENT, and 1080..1080 px give MATCH_PARENT.
            val width = if (hasFixedWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            val height = if (hasFixedHeight) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            AndroidView(
                factory = remember(
                    viewModel,
                    name,
                    width,
                    height,
                    owner,
                    launcher,
                    flow,
                    url,
                    referrer,
                    savedState,
                    onCreated,
                ) {
                    WebViewFactory(
                        viewModel,
                        name,
                        webViewState,
                        width,
                        height,
                        owner,
                        launcher,
                        flow,
                        url,
                        referrer,
                        onCreated,
                        savedState,
                        layoutState,
                    )
                },
                // Scrolls of a nested-scrolling web view reach the app bar through Compose.
                modifier = Modifier.fillMaxSize().nestedScroll(rememberNestedScrollInteropConnection()),
                update = remember { WebViewUpdateBlock(webViewState) },
                onReset = remember(scope, behavior) { WebViewResetBlock(scope, behavior) }
            )
        }
}
