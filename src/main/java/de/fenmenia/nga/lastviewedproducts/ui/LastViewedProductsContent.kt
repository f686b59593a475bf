/*
 * Draws the last viewed products screen: a top bar, then either an empty view with a button to the
 * shop or a lazy list of swipeable product rows. These composables keep no product data of their
 * own; they redraw from the products list they are given and send every user action to the view
 * model as an Event through model.onEvent. A row click reports the product, the heart button
 * reports a wishlist add or remove chosen from the product's current flag, and a completed swipe
 * in either direction reports a delete. The shown flag and the list only change when the caller
 * passes new products.
 */
package de.fenmenia.nga.lastviewedproducts.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberDismissState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.ralnenix.ogkit.tracking.TrackScreenView
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.PrimaryButton
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBar
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitle
import de.fenmenia.nga.api.lastviewedproducts.LastViewedProduct
import pl.fenmenia.R

/** Top bar of the screen with its title and the default navigation icon. */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)
@Composable
internal fun LastViewedProductsTopBar(scope: CatalogScope) {
    scope.TopAppBar(TopAppBarTitle.fromString(stringResource(R.string.lastViewedProducts_title)))
}

/**
 * The loaded list (source form of CartKtExternalSyntheticLambda6 kind 23): an empty list is tracked
 * as the "empty" screen view and shows the empty view; otherwise the products are listed.
 */
@Composable
internal fun LargeScreenContent(
    products: List<LastViewedProduct>,
    route: LastViewedProductsRoute,
    scope: CatalogScope,
    model: LastViewedProductsViewModel,
) {
    // Only the empty case tracks a screen view here, with the route's URL added; a non-empty list
    // tracks nothing from this composable.
    if (products.isEmpty()) {
        TrackScreenView("lastViewedProducts", mapOf("type" to "empty", "deeplinkUrl" to route.url))
        // The button only sends GoToShop; where it leads is up to the view model.
        scope.EmptyView { model.onEvent(Event.GoToShop) }
    } else {
        // Rows are composed lazily as they scroll into view, so a long history does not build
        // every row at once.
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            // Keyed by product id, so a removed row takes its swipe state with it.
            items(products, key = { it.id }) { product ->
                SwipeToDismissProduct(
                    product,
                    onProductClick = { model.onEvent(Event.OnProductClicked(it)) },
                    onWishlistAction = { item, type -> model.onEvent(Event.OnWishlistAction(item, type)) },
                    onSwipeToDelete = { model.onEvent(Event.OnProductDelete(it)) },
                )
            }
        }
    }
}

/** Shown when no product was viewed yet; the button leads to the shop. */
@Composable
private fun CatalogScope.EmptyView(onGoToShop: () -> Unit) {
    // Headline and button are centred in a full-width column with 16 dp around them.
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.lastViewedProducts_empty_headline),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6,
        )
        // Fixed 32 dp gap between the headline and the button.
        Spacer(Modifier.height(32.dp))
        PrimaryButton(stringResource(R.string.lastViewedProducts_empty_button_goToShop), onGoToShop)
    }
}

/**
 * One product row that is deleted by a completed swipe in either direction (halfway across,
 * as UiKoinModuleContributorLambda0 kinds 6 and 7 decide).
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun LazyItemScope.SwipeToDismissProduct(
    product: LastViewedProduct,
    onProductClick: (LastViewedProduct) -> Unit,
    onWishlistAction: (LastViewedProduct, ActionType) -> Unit,
    onSwipeToDelete: (LastViewedProduct) -> Unit,
) {
    // The confirm callback gets the value the state is about to move to; the delete is reported
    // from inside it, before the row animates away, and the returned flag decides whether that
    // move is accepted.
    val dismissState = rememberDismissState(confirmStateChange = { value ->
        val dismissed = value == DismissValue.DismissedToEnd || value == DismissValue.DismissedToStart
        if (dismissed) onSwipeToDelete(product)
        dismissed
    })
    // With an empty background lambda, nothing is drawn in the space the sliding row uncovers.
    SwipeToDismiss(
        state = dismissState,
        directions = setOf(DismissDirection.StartToEnd, DismissDirection.EndToStart),
        dismissThresholds = { FractionalThreshold(0.5f) },
        background = {},
    ) {
        // The row itself is the content that slides; its white background keeps it opaque while it
        // moves.
        ProductRow(product, onProductClick, onWishlistAction)
    }
}

/** Image, name and price of a product, with a toggle that puts it on or takes it off the wishlist. */
@Composable
private fun ProductRow(
    product: LastViewedProduct,
    onProductClick: (LastViewedProduct) -> Unit,
    onWishlistAction: (LastViewedProduct, ActionType) -> Unit,
) {
    // clickable sits before padding, so the whole row including its 8 dp edge reacts to a tap.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .clickable { onProductClick(product) }
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The fixed 72 by 100 dp size keeps every row the same height while the image is still
        // loading or fails; it has no content description because the name is shown beside it.
        AsyncImage(model = product.imageUrl, contentDescription = null, modifier = Modifier.size(72.dp, 100.dp))
        // weight(1f) gives the text column all width left between the image and the button, so
        // long names wrap instead of pushing the button off.
        Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
            Text(text = product.name, style = MaterialTheme.typography.body1)
            // A null price shows only the name.
            product.price?.let { Text(text = it, style = MaterialTheme.typography.body2) }
        }
        // The action is chosen from the flag at click time, e.g. isOnWishlist true sends REMOVE;
        // the flag itself is not flipped here, so the button only changes once new products
        // arrive.
        TextButton(onClick = {
            onWishlistAction(product, if (product.isOnWishlist) ActionType.REMOVE else ActionType.ADD)
        }) {
            // The glyph is chosen from the same flag as the action, so what is shown and what a
            // tap does always match.
            Text(text = if (product.isOnWishlist) "\u2665" else "\u2661")
        }
    }
}
