package com.ralnenix.ogkit.web.ui

import android.view.inputmethod.InputMethodManager
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarNavigationIcon
import com.ralnenix.ogkit.ui.catalog.elements.appbar.hasBackStack
import com.ralnenix.ogkit.ui.loading.LoadingHandling
import com.ralnenix.ogkit.web.webview.OGKitWebView
import java.lang.ref.WeakReference

/**
 * The web page of [viewModel] in a web view; a newly created web view is handed to
 * [onDestroyView], as it replaces any view kept before.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WebViewContent(
    catalog: CatalogScope,
    viewModel: WebFragmentViewModel,
    view: OGKitWebView? = null,
    onDestroyView: ((OGKitWebView) -> Unit)? = null,
    onScrollEventChanged: (Offset) -> Unit,
    tag: String,
) {
    val onCreated: (OGKitWebView) -> Unit = remember(onDestroyView) { { created -> onDestroyView?.invoke(created) } }
    OGKitWebView(
        viewModel = viewModel,
        view = view,
        onCreated = onCreated,
        name = tag,
        onScrollEventChanged = onScrollEventChanged,
    )
}

/**
 * Like [WebViewContent], but the web view is kept in [webViewCache] under its hash code so a later
 * screen can show the same page again; leaving the composition releases focus, keyboard and the
 * view's collectors, and hands the view to [onDestroyView].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReusableWebViewContent(
    catalog: CatalogScope,
    view: OGKitWebView?,
    onDestroyView: (OGKitWebView) -> Unit,
    viewModel: WebFragmentViewModel,
    tag: String,
) {
    val webViewState = remember { mutableStateOf(view) }
    DisposableEffect(webViewState) {
        onDispose {
            webViewState.value?.let { webView ->
                webView.clearFocus()
                webView.windowToken?.let { token ->
                    webView.context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(token, 0)
                }
                webView.jobs.forEach { it.cancel() }
                onDestroyView(webView)
            }
        }
    }
    LoadingHandling(viewModel.loadingState.collectAsState().value, Modifier) {
        OGKitWebView(
            viewModel = viewModel,
            view = view,
            onCreated = { created ->
                webViewState.value = created
                // A weak reference lets the view be collected while cached.
                webViewCache[created.hashCode()] = WeakReference(created)
            },
            name = tag,
        )
    }
}

/**
 * Back icon of the web screen's app bar: shown when the page has web history or the navigation
 * stack can go back.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)
@Composable
fun WebScreenNavIcon(catalog: CatalogScope, showBack: Boolean) {
    catalog.TopAppBarNavigationIcon(hasBackStack = showBack || hasBackStack())
}
