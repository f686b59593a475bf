/*
 * Renders one gallery page with Coil's subcomposing async image, choosing what to compose from the
 * painter's current load state.
 */
package com.ralnenix.ogkit.gallery

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImage
import coil3.compose.SubcomposeAsyncImageContent
import com.ralnenix.ogkit.gallery.elements.GalleryLoadingIndicator
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.compose.PlaceholderImage

/**
 * One page of the gallery: the image fitted to the page, the loading indicator while it loads, the placeholder when
 * it fails.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CatalogScope.GalleryImage(data: Any?, color: Color, zoomParameters: PagerZoomParameters) {
    // ContentScale.Fit scales the whole image into the page without cropping and keeps its aspect
    // ratio.
    SubcomposeAsyncImage(model = data, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Fit) {
        // The painter's state is collected so this branch recomposes as loading moves on. Success
        // shows the image, and Error shows a placeholder padded 130dp above and below. Any other
        // state shows the loading indicator, centred and in the given color.
        when (painter.state.collectAsState().value) {
            is AsyncImagePainter.State.Success -> SubcomposeAsyncImageContent()
            is AsyncImagePainter.State.Error -> PlaceholderImage(modifier = Modifier.padding(vertical = 130.dp).fillMaxSize())
            else -> Box(Modifier.fillMaxSize()) { GalleryLoadingIndicator(color, Modifier.align(Alignment.Center)) }
        }
    }
}
