package de.fenmenia.nga.brame

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBar
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitle
import com.ralnenix.ogkit.ui.loading.LoadingHandling
import com.ralnenix.ogkit.ui.loading.LoadingState
import com.ralnenix.ogkit.ui.resilience.ErrorHandling
import com.ralnenix.ogkit.web.webview.OGKitWebView
import de.fenmenia.nga.brame.ui.BrameViewModel
import de.fenmenia.nga.brame.ui.BrameWebViewViewModel
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The Brame page of [route] (source form of BrameScreenLambda6 kinds 0 and 17): a top bar over the page's web view,
 * once [viewModel] (by default the route's own) has built the page's URL.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)
@Composable
fun BrameScreen(route: BrameRoute, viewModel: BrameViewModel?) {
    // A passed view model takes precedence. Otherwise Koin supplies one created with this route.
    val model = viewModel ?: koinViewModel<BrameViewModel> { parametersOf(route) }
    val scope = LocalCatalogScope.current
    val state by model.state.collectAsState()
    // The reload callback is empty, so a retry from the error UI triggers nothing on this screen.
    Scaffold(topBar = { scope.TopAppBar(TopAppBarTitle.Logo) }) { values ->
        BrameWebView(scope, values, state.url) { }
    }
}

/**
 * The web view of the Brame page at the URL in [state] (source form of BrameScreenLambda1 kind 0), the loading
 * indicator while the URL is built, the error UI when it could not be.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BrameWebView(scope: CatalogScope, values: PaddingValues, state: LoadingState, onReload: () -> Unit) {
    // The cast below assumes this content runs only once state is Loaded and holds an Either of
    // the URL.
    LoadingHandling(state) {
        @Suppress("UNCHECKED_CAST")
        val either = (state as LoadingState.Loaded<*>).value as Either<String>
        scope.ErrorHandling(either, { onReload() }) { url ->
            val webViewModel = koinViewModel<BrameWebViewViewModel>(key = url) { parametersOf(url) }
            OGKitWebView(webViewModel, Modifier.padding(values).consumeWindowInsets(values), name = "Brame")
        }
    }
}
