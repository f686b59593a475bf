package de.fenmenia.nga.videofeed.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.navigation.NavBackStackEntry
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.ralnenix.ogkit.videofeed.ExoPlayerState
import com.ralnenix.ogkit.videofeed.PagedVideoState
import de.fenmenia.nga.api.videofeed.VideoFeedItem
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import org.koin.compose.viewmodel.koinViewModel
import pl.fenmenia.R

/** Content of the video feed destination (branch 29 of the cart graph's compiled lambda). */
val videofeedDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { Videofeed() }

/**
 * The video feed: one video a page, paged vertically from the view model's paging flow; the intro lies over it
 * until it is dismissed (source form of VideofeedKt's restart lambdas and page contents).
 */
@Composable
fun Videofeed() {
    // The view model comes from the current ViewModelStoreOwner, so it survives recomposition.
    val model = koinViewModel<VideofeedViewModel>()
    val items = model.flow.collectAsLazyPagingItems()
    val state = model.state.collectAsState()
    // This is a stable holder handed to every page, so pages read the current state through it.
    val feedState = remember { mutableStateOf(model.state.value) }
    // It is rewritten on each recomposition, so the holder follows the view model's state.
    feedState.value = state.value
    val context = LocalContext.current
    // three players: the page on screen and its two neighbours each have one
    val pagedState = remember { PagedVideoState(ArrayList(List(3) { ExoPlayerState.create(ExoPlayer.Builder(context).build()) })) }
    // The players are released only when Videofeed leaves composition. A released player can't be
    // used again, so the remember has no key.
    DisposableEffect(pagedState) { onDispose { pagedState.exoPlayers.forEach { it.exoPlayer.release() } } }
    // The page count is read lazily, so the pager grows as paging appends items.
    val pagerState = rememberPagerState { items.itemCount }
    // a double tap pauses or resumes the video on screen
    val callbackState = remember {
        // currentPage is read at tap time, so the tap acts on the page on screen then, not on the
        // page when this was remembered.
        mutableStateOf({ player(pagedState, pagerState.currentPage).run { playWhenReady = !playWhenReady } })
    }
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        val refresh = items.loadState.refresh
        // Order matters. A refresh error shows even if items are loaded, and no items counts as
        // empty only once the refresh has finished. Otherwise the feed is still loading.
        when {
            refresh is LoadState.Error -> Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(stringResource(R.string.videofeed_error), color = Color.White)
                // retry runs the failed load again.
                TextButton(onClick = { items.retry() }) { Text(stringResource(R.string.videofeed_retry)) }
            }
            refresh is LoadState.NotLoading && items.itemCount == 0 ->
                Text(stringResource(R.string.videofeed_empty), Modifier.align(Alignment.Center), color = Color.White)
            items.itemCount == 0 -> LoadingPage()
            else -> VerticalPager(pagerState, Modifier.fillMaxSize()) { page ->
                VerticalPagerPageContent(items, pagedState, pagerState, model, callbackState, feedState)(this, page)
            }
        }
        // Tracking is composed outside the when, so it stays active through the error, empty and
        // loading views.
        PageTracking(pagerState, model, pagedState, items)
        // It is composed last in the Box, so the intro lies above the pager and the status views.
        if (state.value.showIntro) IntroPage { VideofeedActionLambda(model, 0)() }
    }
}

/**
 * Pages share players by index modulo 3. Page 4 uses the same player as page 1, and any three
 * adjacent pages use three different players.
 */
private fun player(pagedState: PagedVideoState, page: Int): ExoPlayer =
    pagedState.exoPlayers[page % pagedState.exoPlayers.size].exoPlayer

/** A page whose video is not loaded yet. */
@Composable
fun LoadingPage() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}

/** The intro over the feed: how to swipe, and a button that dismisses it for good. */
@Composable
fun IntroPage(onClick: () -> Unit) {
    // 0xCC alpha is about 80%, so the feed shows dimly through the intro.
    Column(
        Modifier.fillMaxSize().background(Color(0xCC000000)).padding(32.dp),
        Arrangement.Center,
        Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.videofeed_intro_title), color = Color.White, style = MaterialTheme.typography.h6)
        Text(stringResource(R.string.videofeed_intro_text), Modifier.padding(vertical = 16.dp), color = Color.White)
        Button(onClick = onClick) { Text(stringResource(R.string.videofeed_intro_button)) }
    }
}

/**
 * One video of the feed: its title over a horizontal pager whose first page plays the video and whose second shows
 * its products; coming to the products counts as a swipe left and as viewing the video's details.
 */
@Composable
fun FeedPage(
    itemIndex: Int,
    pagedState: PagedVideoState,
    item: VideoFeedItem,
    pagerState: PagerState,
    onDoubleClick: () -> Unit,
    feedState: VideoFeedContract.State,
    onEvent: (VideoFeedContract.Event) -> Unit,
) {
    // There are two pages: 0 is the video and 1 is the products.
    val horizontalState = rememberPagerState { 2 }
    LaunchedEffect(horizontalState) {
        // distinctUntilChanged fires the two events once per arrival on the products page, not on
        // every scroll frame. Leaving the page emits false, which does nothing.
        snapshotFlow { horizontalState.currentPage == 1 }.distinctUntilChanged().collect { isOnDetailsPage ->
            if (isOnDetailsPage) {
                onEvent(VideoFeedContract.Event.OnSwipeLeft)
                onEvent(VideoFeedContract.Event.OnVideoDetailsViewed)
            }
        }
    }
    // back on the video when this page leaves the screen
    LaunchedEffect(pagerState.currentPage) { if (pagerState.currentPage != itemIndex) horizontalState.scrollToPage(0) }
    // Keyed on onDoubleClick, so a new callback restarts the gesture detector.
    Column(Modifier.fillMaxSize().pointerInput(onDoubleClick) { detectTapGestures(onDoubleTap = { onDoubleClick() }) }) {
        Text(item.name, Modifier.padding(16.dp), color = Color.White, style = MaterialTheme.typography.h6)
        // The products page is composed one page ahead, so its grid is ready before the swipe
        // ends.
        HorizontalPager(horizontalState, Modifier.weight(1f), beyondViewportPageCount = 1) { page ->
            HorizontalPagerPageContent(itemIndex, pagedState, item, feedState, onEvent)(this, page)
        }
    }
}

/** Plays the media item on the player of its page (one of the paged state's players, in turn). */
@Composable
fun PagedVideoPlayer(itemIndex: Int, pagedState: PagedVideoState, mediaItem: MediaItem, modifier: Modifier = Modifier) {
    // This player is shared with pages three apart, so it may still hold another page's item.
    val player = player(pagedState, itemIndex)
    // This runs again when the page gets another player or item. prepare loads the media, and
    // playback waits for playWhenReady from PageTracking.
    LaunchedEffect(player, mediaItem) {
        player.setMediaItem(mediaItem)
        player.prepare()
    }
    // The factory runs once per view, and update reattaches the player on each recomposition
    // because players move between pages. Controls stay hidden, and a double tap pauses or resumes
    // instead.
    AndroidView(factory = { PlayerView(it).apply { useController = false } }, modifier, update = { it.player = player })
}

/**
 * Follows the page on screen: only its player plays; each move to another page is a swipe up, and each video
 * that comes on screen is viewed (through VideofeedViewModelCollector).
 */
@Composable
fun PageTracking(pagerState: PagerState, model: VideofeedViewModel, pagedState: PagedVideoState, items: LazyPagingItems<VideoFeedItem>) {
    LaunchedEffect(pagerState, pagedState) {
        // The first emission is the initial page, so its video starts without a swipe. Every other
        // player is set not to play.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            pagedState.exoPlayers.forEach { it.exoPlayer.playWhenReady = it.exoPlayer === player(pagedState, page) }
        }
    }
    LaunchedEffect(pagerState, model) {
        // drop(1) skips the initial page, so only actual page changes count as swipes up.
        snapshotFlow { pagerState.currentPage }.distinctUntilChanged().drop(1).collect(VideofeedViewModelCollector(model, 1))
    }
    LaunchedEffect(pagerState, model, items) {
        // peek reads without triggering a load, so a page whose item is null or beyond the count
        // emits nothing yet. Pairing the item with its index lets an equal item at another index
        // count again.
        snapshotFlow { pagerState.currentPage.let { page -> if (page < items.itemCount) items.peek(page)?.let { it to page } else null } }
            .filterNotNull().distinctUntilChanged().collect(VideofeedViewModelCollector(model, 2))
    }
}
