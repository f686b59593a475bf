/*
 * Builds the checkout screen from the catalog's scaffold and top bar around the shared web view,
 * and turns the view model's back-stack events into the caller's back action.
 */
package com.ralnenix.ogkit.checkout.web

import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBar
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarNavigationIcon
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitle
import com.ralnenix.ogkit.ui.compose.OGKitScaffold
import com.ralnenix.ogkit.ui.theme.LocalOGAssets
import com.ralnenix.ogkit.web.webview.OGKitWebView
import pl.fenmenia.R

/**
 * The checkout page: a top bar with the checkout's title and a close button ([onClose]), and the page's web view.
 * A page that the view model takes off the back stack goes back ([onBack]).
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)
@Composable
internal fun CheckoutContent(
    scope: CatalogScope,
    viewModel: CheckoutWebFragmentViewModel,
    onClose: () -> Unit,
    onBack: () -> Unit,
) {
    // Keyed on the view model, this collection restarts only when a different view model is
    // passed. It is cancelled when the content leaves composition.
    LaunchedEffect(viewModel) {
        // An event whose getContentOrNullIfEventHasBeenHandled returns null is skipped, so onBack
        // runs only for events that yield content.
        viewModel.popBackStack.collect { event -> event.getContentOrNullIfEventHasBeenHandled()?.let { onBack() } }
    }
    // The padding the scaffold hands its content is applied to the web view, so the page is laid
    // out in the space the scaffold leaves after the top bar.
    scope.OGKitScaffold(
        topBar = {
            scope.TopAppBar(
                title = TopAppBarTitle.fromString(stringResource(R.string.checkout_title)),
                navigationIcon = {
                    scope.TopAppBarNavigationIcon(
                        icon = LocalOGAssets.current.icons.close.getPainter(),
                        onClick = onClose,
                        modifier = Modifier.testTag("checkout_button_dismiss"),
                    )
                },
            )
        },
    ) { padding ->
        OGKitWebView(viewModel = viewModel, modifier = Modifier.padding(padding), name = "checkout")
    }
}
