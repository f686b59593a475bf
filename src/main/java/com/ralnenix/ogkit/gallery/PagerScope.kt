/*
 * Shows a list of image strings as a full-screen gallery opened as a navigation dialog.
 * GalleryPager composes and measures only the current page, and hands touch gestures and key
 * events to the shared PagerState. GalleryView keeps that state across recreation, lays a page
 * indicator and a close button over the pager, and reports the current page through onSaveState
 * when the screen stops. GalleryDialogContent links that callback to the previous back stack
 * entry. applyLimits splits a pan offset into the part within bounds and the overflow.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package com.ralnenix.ogkit.gallery

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.ralnenix.ogkit.gallery.elements.GalleryPageIndicator
import com.ralnenix.ogkit.navigation.LocalNavController
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.compose.OnLifecycleEvent
import com.ralnenix.ogkit.ui.theme.LocalOGColors
import com.ralnenix.ogkit.ui.util.SetSystemBarIconColors
import kotlin.math.abs

/**
 * Renders only the page at pagerState.currentPage, so a page's content leaves composition as soon
 * as the current page changes.
 */
@Composable
fun GalleryPager(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    content: @Composable (image: String) -> Unit,
) {
    // The touch gestures get their own coroutine scope, separate from the one used for key
    // handling below.
    val touchGestureModifier = modifier
        .composed { pagerSemantics(pagerState) }
        .addTouchGestures(LocalDensity.current, rememberCoroutineScope(), pagerState = pagerState)

    val coroutineScope = rememberCoroutineScope()
    // focusable lets the pager receive key events, and the preview handler sees them before any
    // child does. The Boolean that onKeyEvent returns decides whether the event is consumed.
    val keyModifier = touchGestureModifier.focusable().onPreviewKeyEvent {
        onKeyEvent(coroutineScope, pagerState, it)
    }

    SubcomposeLayout(
        modifier = keyModifier,
    ) { constraints ->
        // only the currently shown page is composed and measured
        val page = pagerState.currentPage
        // If currentPage is outside pages, this is null, so nothing is composed but the layout
        // still fills the maximum size.
        val image = pagerState.pages.getOrNull(page) as String?
        val placeables = if (image == null) {
            emptyList()
        } else {
            // The slot is keyed by page index, so a new page gets a fresh composition. It is
            // measured with the parent's constraints and placed at the origin.
            subcompose(page) { content(image) }.map { it.measure(constraints) }
        }
        layout(constraints.maxWidth, constraints.maxHeight) {
            placeables.forEach { it.placeRelative(0, 0) }
        }
    }
}

@Composable
fun GalleryDialogContent(
    route: GalleryRoute,
    onDismiss: () -> Unit,
) {
    val catalogScope = LocalCatalogScope.current
    val openNavigation = LocalNavController.current

    // onSaveState stores the page under "selected" in the savedStateHandle of the entry below this
    // one. With no previous entry nothing is stored. The lambda is remembered per nav controller,
    // so it stays the same across recompositions.
    catalogScope.GalleryView(
        selected = route.selected,
        images = route.images,
        onSaveState = remember(openNavigation) {
            { page: Int -> openNavigation.previousBackStackEntry?.savedStateHandle?.set("selected", page) }
        },
        onDismiss = onDismiss,
    )
}

@Composable
fun CatalogScope.GalleryView(
    selected: Int,
    images: List<String>,
    onSaveState: (Int) -> Unit,
    onDismiss: () -> Unit,
) {
    SetSystemBarIconColors(true, true)

    // Only currentPage is saved. On restore, a new PagerState is built from that page and the
    // images list.
    val saver = remember {
        listSaver<PagerState, Int>(
            save = { listOf(it.currentPage) },
            restore = { PagerState(it[0], images) },
        )
    }
    // Keyed on images, so a different list discards the saved page and starts again at selected.
    val pagerState = rememberSaveable(images, saver = saver) {
        PagerState(selected, images)
    }

    // full-screen container with the gallery background
    Box(
        modifier = Modifier.fillMaxSize().background(color = LocalOGColors.current.background.background0, shape = RectangleShape),
    ) {
        // gallery pager
        ImageGallery(pagerState = pagerState, modifier = Modifier.fillMaxSize())

        // page label, hidden while zoomed
        val labelVisible = !pagerState.isZoomed.value
        // Reading isZoomed.value here makes the indicator fade out while zoomed and fade back in
        // when zoom ends.
        AnimatedVisibility(
            visible = labelVisible,
            modifier = Modifier.align(Alignment.BottomCenter).windowInsetsPadding(WindowInsets.navigationBars).padding(bottom = 16.dp),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            GalleryPageIndicator(state = pagerState)
        }

        // close button
        IconButton(
            onClick = onDismiss,
            modifier = Modifier.windowInsetsPadding(WindowInsets.navigationBars).windowInsetsPadding(WindowInsets.statusBars).padding(start = 8.dp, top = 4.dp).testTag("gallery_button_back"),
        ) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }
    }

    // save the current page when the screen stops
    OnLifecycleEvent(Lifecycle.Event.ON_STOP) { onSaveState(pagerState.currentPage) }
}

@Composable
fun CatalogScope.ImageGallery(
    pagerState: PagerState,
    dataProducer: (String) -> Any?,
    modifier: Modifier,
    color: Color,
    zoomParameters: PagerZoomParameters,
) {
    GalleryPager(pagerState, modifier) { image ->
        GalleryImage(data = dataProducer(image), color = color, zoomParameters = zoomParameters)
    }
}

/**
 * Convenience overload that uses each image string itself as the image data, with the theme's
 * primary100 colour and default zoom parameters.
 */
@Composable
fun CatalogScope.ImageGallery(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    color: Color = LocalOGColors.current.primary.primary100,
    zoomParameters: PagerZoomParameters = PagerZoomParameters(),
) {
    ImageGallery(pagerState, { it }, modifier, color, zoomParameters)
}

/**
 * Splits [offset] into the part that stays within [maxX] / [maxY] and the part exceeding those limits.
 */
internal fun applyLimits(maxX: Float, maxY: Float, offset: Offset): Pair<Offset, Offset> {
    var excess = Offset.Zero
    if (abs(offset.x) > maxX) {
        // Example: maxX = 10 and x = -15 give excess -5, so -10 stays in bounds. With x = 12 the
        // excess is 2 and 10 stays.
        excess = excess.copy(x = if (offset.x < 0f) offset.x + maxX else offset.x - maxX)
    }
    if (abs(offset.y) > maxY) {
        excess = excess.copy(y = if (offset.y < 0f) offset.y + maxY else offset.y - maxY)
    }
    // Kept plus excess always equals the input offset. An offset already within both limits comes
    // back unchanged with zero excess.
    return Pair(offset - excess, excess)
}

/**
 * What the nav graph shows for a [GalleryRoute] dialog entry; dismissing it leaves the dialog.
 */
public val galleryDestination: @Composable (NavBackStackEntry) -> Unit = { entry ->
    val navController = LocalNavController.current
    GalleryDialogContent(entry.toRoute<GalleryRoute>(), onDismiss = { navController.popBackStack() })
}
