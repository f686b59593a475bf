/*
 * Builds the web screen. WebScreen gets a Koin-provided WebFragmentViewModel built from the
 * route's URL, referrer and tab context. It copies the view model's current URL and user agent
 * into a diagnostics repository, and it tells the view model when its back stack entry is
 * destroyed. Drawing is handed to the catalog's WebViewScreen, which picks a top-bar scroll
 * behavior from the web view type and shows either reusable content or a loading-wrapped WebView.
 * The global webViewCache holds views weakly by id, and WebScreen saves the id of a destroyed view
 * so that a later composition can look that view up.
 */
package com.ralnenix.ogkit.web.ui

import androidx.activity.compose.ReportDrawnWhen
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.ralnenix.ogkit.navigation.LocalNavController
import com.ralnenix.ogkit.navigation.LocalTabId
import com.ralnenix.ogkit.navigation.SafeLocalTabContext
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.AppBarAction
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarSpec
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitle
import com.ralnenix.ogkit.ui.catalog.elements.appbar.toComposableActions
import com.ralnenix.ogkit.ui.compose.OGKitScaffold
import com.ralnenix.ogkit.ui.loading.LoadingHandling
import com.ralnenix.ogkit.web.WebDiagnosticsRepositoryImpl
import com.ralnenix.ogkit.web.WebRoute
import com.ralnenix.ogkit.web.webview.OGKitWebView
import com.ralnenix.ogkit.web.webview.OGKitWebViewType
import java.lang.ref.WeakReference
import org.koin.compose.currentKoinScope
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

// Web views kept alive across screens, looked up by the saved view id.
val webViewCache = mutableMapOf<Int, WeakReference<OGKitWebView>>()

@Composable
fun WebScreen(navigation: WebRoute) {
    val catalog = LocalCatalogScope.current

    // The id lives in saveable state, but webViewCache is an in-memory map, so an id restored
    // after the process is recreated finds no entry and the view stays null.
    var viewId by rememberSaveable { mutableStateOf<Int?>(null) }

    // The view is null in three cases: no id has been saved, the id is missing from the cache, or
    // the weak reference has already been cleared. The containment check runs before the non-null
    // assertion on the lookup.
    val view = viewId?.let { if (it in webViewCache) webViewCache[it]!!.get() else null }

    val tabContext = SafeLocalTabContext.current
    // For example, a tab id of "news" becomes the tag "NEWS". When there is no tab id, the tag is
    // "Unknown".
    val serviceName = LocalTabId.current?.uppercase() ?: "Unknown"
    // When no ViewModelStoreOwner is provided, checkNotNull throws IllegalStateException with the
    // given message instead of creating the view model.
    val viewModel: WebFragmentViewModel = koinViewModel(
        viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        },
        parameters = { parametersOf(WebFragmentViewModel.ViewModelArgs(navigation.url, navigation.referrerUrl, tabContext)) }
    )
    val startedUrl by viewModel.startedUrl.collectAsState()

    // The activity reports itself fully drawn once the view model has published a non-null started
    // URL.
    ReportDrawnWhen(predicate = { startedUrl != null })

    val scope = currentKoinScope()
    // Keying remember on the Koin scope resolves the repository once per scope rather than on
    // every recomposition.
    val diagnosticsRepositoryImpl =
        remember(scope) { scope.get<WebDiagnosticsRepositoryImpl>() }

    val currentUrl by viewModel.currentUrl.collectAsState()
    val currentUserAgent by viewModel.currentUserAgentString.collectAsState()
    // Each LaunchedEffect restarts when its key changes, so the repository always receives the
    // latest URL and user agent.
    LaunchedEffect(currentUrl) {
        diagnosticsRepositoryImpl.setCurrentWebUrl(currentUrl)
    }
    LaunchedEffect(currentUserAgent) {
        diagnosticsRepositoryImpl.setCurrentUserAgent(currentUserAgent)
    }

    val navController = LocalNavController.current

    // The key is a constant class reference, so the entry is looked up once while this composable
    // stays in composition. getBackStackEntry throws IllegalArgumentException when no WebRoute is
    // on the back stack. That case is logged and gives null, as does a controller with no current
    // entry.
    val backStackEntry: NavBackStackEntry? = remember(WebRoute::class) {
        if (navController.currentBackStackEntry == null) {
            null
        } else {
            try {
                navController.getBackStackEntry<WebRoute>()
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
                null
            }
        }
    }

    DisposableEffect(backStackEntry) {
        if (backStackEntry == null) {
            onDispose { }
        } else {
            onDispose {
                // onDispose also runs when the screen merely leaves composition, for example when
                // another destination covers it. The lifecycle check means onDestroyed is called
                // only once the entry is actually destroyed.
                if (backStackEntry.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    viewModel.onDestroyed()
                }
            }
        }
    }
    // Saving the id the destroyed view is cached under lets the next composition reuse it.
    catalog.WebViewScreen(view = view, viewModel = viewModel, onDestroyView = { destroyedView -> viewId = destroyedView.hashCode() }, tag = serviceName)
}

/**
 * Wraps the title, actions and scroll behavior in a TopAppBarSpec and resolves it through the
 * catalog under the key "web_topAppBar". The navigation icon comes from WebScreenNavIcon, which
 * receives showBack.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopAppBar(
    catalog: CatalogScope,
    showBack: Boolean,
    actions: List<AppBarAction>,
    title: String,
    scrollBehavior: TopAppBarScrollBehavior?
) = catalog.retrieve(
    TopAppBarSpec(
        title = TopAppBarTitle.fromString(title),
        navigationIcon = { WebScreenNavIcon(catalog, showBack) },
        actions = actions.toComposableActions(),
        scrollBehavior = scrollBehavior
    ), "web_topAppBar"
)

/**
 * Passes the view model's current loading state to LoadingHandling, with WebViewContent as the
 * content it wraps.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CatalogScope.WebView(
    viewModel: WebFragmentViewModel,
    modifier: Modifier,
    scrollBehavior: TopAppBarScrollBehavior? = null,
    view: OGKitWebView? = null,
    onDestroyView: ((OGKitWebView) -> Unit)? = null,
    tag: String = "WebView"
) {
    LoadingHandling(viewModel.loadingState.collectAsState().value, modifier) {
        WebViewContent(
            catalog = this@WebView,
            viewModel = viewModel,
            view = view,
            onDestroyView = onDestroyView,
            scrollBehavior = scrollBehavior,
            tag = tag
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CatalogScope.WebViewScreen(
    viewModel: WebFragmentViewModel,
    modifier: Modifier = Modifier,
    view: OGKitWebView? = null,
    onDestroyView: (OGKitWebView) -> Unit = {},
    tag: String = "WebViewScreen"
) {
    val title by viewModel.title.collectAsState()
    val actions by viewModel.actions.collectAsState()
    val hasWebHistory by viewModel.hasWebHistory.collectAsState()
    val webViewType by viewModel.webViewType.collectAsState()
    
    // Normal and Pin give no scroll behavior, so the scaffold adds no nestedScroll modifier. The
    // other two types use the matching Material default behavior.
    val scrollBehavior = when (webViewType) {
        OGKitWebViewType.Normal, OGKitWebViewType.NestedScroll.Pin -> null
        OGKitWebViewType.NestedScroll.EnterAlways -> TopAppBarDefaults.enterAlwaysScrollBehavior()
        OGKitWebViewType.NestedScroll.ExitUntilCollapsed -> TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
    }

    // Without a key, remember reads the flag only once, so later config changes do not switch
    // branches while this screen stays composed.
    val reuseExistingWebViews = remember { viewModel.featureConfig.value.reuseExistingWebViews }
    OGKitScaffold(
        modifier = scrollBehavior?.let { modifier.nestedScroll(it.nestedScrollConnection) } ?: modifier,
        topBar = {
            TopAppBar(
                catalog = this@WebViewScreen,
                showBack = hasWebHistory,
                actions = actions,
                title = title,
                scrollBehavior = scrollBehavior
            )
        },
        content = {
            if (reuseExistingWebViews) {
                // Only this branch receives the cached view and the destroy callback, so a view is
                // saved for reuse only here. This branch gets no scroll behavior.
                ReusableWebViewContent(
                    catalog = this@WebViewScreen, view = view, onDestroyView = onDestroyView, viewModel = viewModel, tag = tag
                )
            } else {
                // This path never receives the cached view, so every composition here works
                // without a reused view.
                WebView(viewModel = viewModel, modifier = Modifier, scrollBehavior = scrollBehavior, tag = tag)
            }
        }
    )

}

@Composable
@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
private fun WebViewContent(
    catalog: CatalogScope,
    viewModel: WebFragmentViewModel,
    view: OGKitWebView? = null,
    onDestroyView: ((OGKitWebView) -> Unit)? = null,
    scrollBehavior: TopAppBarScrollBehavior? = null,
    tag: String
) {
    // Turns the scroll behavior into a callback that adds each vertical offset to contentOffset.
    // For example, a y of -12 lowers it by 12. Without a behavior, the callback is a remembered
    // no-op.
    val onScrollEventChanged: (Offset) -> Unit = scrollBehavior?.let { scrollBehavior ->
        remember(scrollBehavior) {
            { offset ->
                scrollBehavior.state.contentOffset += offset.y
            }
        }
    } ?: remember { { } }
    // Calls the WebViewContent variant that takes the scroll callback in place of the scroll
    // behavior.
    WebViewContent(
        catalog = catalog,
        viewModel = viewModel,
        view = view,
        onDestroyView = onDestroyView,
        onScrollEventChanged = onScrollEventChanged,
        tag = tag
    )
}
