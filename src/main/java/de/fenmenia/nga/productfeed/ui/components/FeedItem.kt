/*
 * Renders one feed page: a tappable product image with wishlist and share buttons stacked over its
 * top-right corner, and the product name below. It keeps no feed state of its own. Every tap
 * becomes a FeedContract.Event passed to onEvent, and wishlist status arrives through isWishlisted
 * rather than from the product.
 */
package de.fenmenia.nga.productfeed.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralnenix.ogkit.ui.compose.PlaceholderAsyncImage
import de.fenmenia.nga.productfeed.data.FeedResponse
import de.fenmenia.nga.productfeed.ui.FeedContract
import de.fenmenia.nga.ui.componentsOld.AnimatedWishlistButton
import de.fenmenia.nga.ui.modifiers.elevateClickTarget

/**
 * Each event sent from here carries the product's id, so the receiver can tell which item was
 * tapped.
 */
@Composable
fun FeedItem(
    product: FeedResponse.FeedItem,
    isWishlisted: Boolean,
    onEvent: (event: FeedContract.Event) -> Unit
) {

    // The image box takes weight 1f, so it gets whatever height is left after the title row takes
    // its natural height.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Image
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // remember keeps one interaction source across recompositions. With indication set to
            // null, tapping the image shows no visual feedback.
            val interactionSource = remember { MutableInteractionSource() }
            // The imagePath is appended to a fixed prefix with no separator added, so it must
            // already be relative to that prefix. Tapping the image opens the product's page.
            PlaceholderAsyncImage(
                contentDescription = "Product Image",
                data = "https://images.shop.example/assets/1400x1960/" + product.imagePath,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxWidth(1f).clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        onEvent(FeedContract.Event.Navigate(path = product.path, productId = product.id))
                    }
                )
            )

            // Box stacks its children, so this column sits over the image's top-right corner and
            // spans the image's height, with 16dp between the buttons.
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.TopEnd)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {

                // The button only reports the tap. Its look changes once the caller passes a new
                // isWishlisted.
                AnimatedWishlistButton(
                    modifier = Modifier.elevateClickTarget(),
                    onClick = { onEvent(FeedContract.Event.ToggleWishlist(product.id)) },
                    isWishlisted = isWishlisted
                )

                // Share sends the path, id and name, which the view model turns into a share
                // effect.
                IconButton(
                    modifier = Modifier.elevateClickTarget(),
                    onClick = {
                        onEvent(
                            FeedContract.Event.Share(
                                path = product.path,
                                productId = product.id,
                                name = product.name
                            )
                        )
                    }
                ) {
                    feedItemIcon()
                }
            }
        }

        // Title section
        Row(
            modifier = Modifier
                .background(color = Color.White, RectangleShape)
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Long names stop at two lines and end with an ellipsis. The 48dp bottom padding
            // leaves space below the title.
            Text(
                text = product.name,
                style = MaterialTheme.typography.h6.copy(lineHeight = 32.sp, fontSize = 24.sp),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(top = 16.dp, bottom = 48.dp)
            )
        }
    }
}

/** The share button's icon. */
@Composable
private fun feedItemIcon() = Icon(Icons.Default.Share, contentDescription = "Share")
