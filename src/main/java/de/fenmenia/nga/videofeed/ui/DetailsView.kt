/*
 * Shows a video's products in a lazy grid whose column count follows the stored details
 * presentation. A full-width header comes first, with one button per presentation and the product
 * count, followed by one cell per product. Taps on a layout button or a product become
 * VideoFeedContract events passed to onEvent. DetailsView, VideoFeedViewFooter and the header all
 * read the same feedState, so one presentation value controls both the column count and each
 * cell's shape. Text styles come from DetailsViewFonts.
 */
package de.fenmenia.nga.videofeed.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import de.fenmenia.nga.api.videofeed.VideoFeedItem
import de.fenmenia.nga.ui.typography.getFenmeniaRegular
import de.fenmenia.nga.ui.typography.getSourceSansRegular
import de.fenmenia.nga.videofeed.data.DetailsPresentation
import pl.fenmenia.R

/**
 * The products of a video (the second page of its horizontal pager): a header with the layout choice and the
 * count, then one cell a product, in one, two or three columns as the stored presentation says.
 */
@Composable
fun DetailsView(
    products: ArrayList<VideoFeedItem.Product>,
    feedState: VideoFeedContract.State,
    onEvent: (VideoFeedContract.Event) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The when is exhaustive over the enum, so a new presentation will not compile until it gets a
    // column count.
    val columns = when (feedState.detailsPresentation) {
        DetailsPresentation.LIST -> 1
        DetailsPresentation.TWO_COLUMN_GRID -> 2
        DetailsPresentation.GRID -> 3
    }
    // The 16 dp padding comes after the white background, so the padding area is white too.
    LazyVerticalGrid(
        GridCells.Fixed(columns),
        modifier.background(Color.White).padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // as BanderoleKtExternalSyntheticLambda8 branch 7 fills the grid
        item(span = { GridItemSpan(maxLineSpan) }) { VideoFeedView(feedState, products, onEvent) }
        // Each product becomes one grid cell; an empty list leaves only the header.
        items(products) { product -> VideoFeedViewFooter(product, feedState, onEvent) }
    }
}

/** The details header (CartComposeLambda branch 11): the layout choice and "<count> Artikel". */
@Composable
fun VideoFeedView(feedState: VideoFeedContract.State, products: ArrayList<VideoFeedItem.Product>, onEvent: (VideoFeedContract.Event) -> Unit) {
    // SpaceBetween pushes the buttons to the start and the count to the end.
    Row(Modifier.fillMaxWidth().padding(bottom = 16.dp), Arrangement.SpaceBetween, Alignment.Top) {
        // The choice is only reported as an event; the highlight moves once the state comes back
        // with the new presentation.
        DisplayChoice(feedState) { onEvent(VideoFeedContract.Event.OnDetailsPresentationChanged(it)) }
        // For example, three products show "3 Artikel".
        Text(products.size.toString() + " Artikel", Modifier.padding(horizontal = 16.dp), Color(0xFF3F3E3E), style = DetailsViewFonts.bodySmall)
    }
}

/** One button a presentation; the stored one is selected. */
@Composable
fun DisplayChoice(feedState: VideoFeedContract.State, onChoiceSelected: (DetailsPresentation) -> Unit) {
    Row {
        // Buttons follow the enum's declaration order: list, grid, two-column grid.
        for (presentation in DetailsPresentation.entries) {
            val selected = presentation == feedState.detailsPresentation
            // Marks the button as selected for accessibility services, matching the darker text
            // colour.
            TextButton(onClick = { onChoiceSelected(presentation) }, Modifier.semantics { this.selected = selected }) {
                Text(
                    stringResource(
                        when (presentation) {
                            DetailsPresentation.LIST -> R.string.videofeed_details_list
                            DetailsPresentation.GRID -> R.string.videofeed_details_grid
                            DetailsPresentation.TWO_COLUMN_GRID -> R.string.videofeed_details_twoColumnGrid
                        }
                    ),
                    color = if (selected) Color(0xFF3F3E3E) else Color(0xFF9E9E9E),
                )
            }
        }
    }
}

/** A product of the video: image, name and price; a tap opens the product. */
@Composable
fun VideoFeedViewFooter(product: VideoFeedItem.Product, feedState: VideoFeedContract.State, onEvent: (VideoFeedContract.Event) -> Unit) {
    // The same clickable modifier serves the Row or the Column below, so the whole cell opens the
    // product.
    val onClick = Modifier.clickable { onEvent(VideoFeedContract.Event.OnProductClicked(product)) }
    // Aspect ratio 0.7 makes the image's height about 1.43 times its width.
    val image = @Composable { modifier: Modifier -> AsyncImage(product.imageUrl, product.name, modifier.aspectRatio(0.7f)) }
    val text = @Composable {
        Text(product.name, style = DetailsViewFonts.bodyMedium)
        Text(product.price, style = DetailsViewFonts.bodyLarge)
    }
    // Only the list layout puts the image beside the text; both grid layouts stack them.
    if (feedState.detailsPresentation == DetailsPresentation.LIST) {
        Row(onClick, Arrangement.spacedBy(16.dp)) {
            // Weights 1 and 2 give the image a third of the row and the text two thirds.
            image(Modifier.weight(1f))
            Column(Modifier.weight(2f)) { text() }
        }
    } else {
        Column(onClick) {
            image(Modifier.fillMaxWidth())
            text()
        }
    }
}

/** Text styles of the details view (source form of DetailsViewFonts.java): black, weight 400. */
object DetailsViewFonts {
    val bodySmall = style(12, 16, getSourceSansRegular())
    val bodyMedium = style(14, 20, getFenmeniaRegular())
    val bodyLarge = style(16, 24, getSourceSansRegular())

    /**
     * Every style is black at weight 400 and differs only in size, line height and family.
     */
    private fun style(size: Int, lineHeight: Int, family: FontFamily) =
        TextStyle(Color.Black, size.sp, FontWeight(400), fontFamily = family, lineHeight = lineHeight.sp)
}
