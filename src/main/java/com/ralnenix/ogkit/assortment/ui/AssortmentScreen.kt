/*
 * Compose screens for a catalog assortment. AssortmentScreen gets its view model from Koin,
 * collects the loading state and passes it to AssortmentScreenContent. That function ties a pager
 * state to a scrollable tab row in the top bar. The pager's current page both highlights a tab and
 * drives onTabSelect, and tab clicks only animate the pager, so the pager alone holds the
 * selection. AssortmentPage lays out one page's items in a scrolling container: it draws header
 * images itself and hands every other item to AssortmentListItemUi. AssortmentPageScreen builds a
 * separate page screen whose view model is created with the route id.
 */
package com.ralnenix.ogkit.assortment.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.ogkit.assortment.api.NavigationEntry
import com.ralnenix.ogkit.tracking.TrackScreenView
import com.ralnenix.ogkit.tracking.api.ViewEvent
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBar
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitle
import com.ralnenix.ogkit.ui.compose.LargeScreenContainer
import com.ralnenix.ogkit.ui.compose.OGKitScaffold
import com.ralnenix.ogkit.ui.compose.PlaceholderAsyncImage
import com.ralnenix.ogkit.ui.loading.LoadingState
import com.ralnenix.ogkit.ui.theme.LocalOGColors
import com.ralnenix.ogkit.ui.theme.l10n
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun AssortmentPageScreen(route: AssortmentPageRoute) {
    // The route id reaches the view model factory as its construction parameter through
    // parametersOf.
    val model = koinViewModel<AssortmentPageViewModel> { parametersOf(route.id) }
    val scope = LocalCatalogScope.current
    scope.OGKitScaffold(
        topBar = {
            AssortmentPageScaffoldContent(scope, model)
        },
        content = {
            BanderoleContent(
                model = model,
            )
        },
    )
}

@Composable
internal fun CatalogScope.AssortmentPage(
    items: List<AssortmentListItem>,
    onItemSelect: (NavigationEntry) -> Unit,
    contentInsets: PaddingValues,
    modifier: Modifier = Modifier,
) {
    // The first modifier makes the container scroll vertically. The second applies the scaffold
    // insets as padding and consumes them, so nested content does not pad for the same insets
    // again.
    LargeScreenContainer(
        Modifier.verticalScroll(rememberScrollState()),
        Modifier.padding(contentInsets).consumeWindowInsets(contentInsets),
    ) {
        Column(modifier) {
            // Items are drawn in list order, and only HeaderImage entries bypass
            // AssortmentListItemUi.
            items.forEach { item ->
                when (item) {
                    is AssortmentListItem.HeaderImage -> HeaderImageUi(item)
                    else -> this@AssortmentPage.AssortmentListItemUi(item, onItemSelect)
                }
            }
        }
    }
}

@Composable
internal fun AssortmentScreen(route: AssortmentRoute) {
    val model = koinViewModel<AssortmentViewModel>()
    val state by model.assortment.collectAsState()
    TrackScreenView("assortment")
    val scope = LocalCatalogScope.current
    scope.AssortmentScreenContent(
        state = state,
        assortmentToSelect = route.preselectedEntryTitle,
        onTabSelect = { entry ->
            model.viewModelScope.launch { model.selectEntry(entry) }
            val id = entry.id
            if (id != null) {
                // selectEntry runs in the view model's scope, so it is not tied to this
                // composition. The view event is sent only when the entry has a non-null id, which
                // becomes the "id" parameter.
                model.trackingDealer.trackEvent(ViewEvent("assortment_root_entry", mapOf("id" to id)))
            }
        },
        onItemClick = { entry -> model.onItemSelect(entry) },
        onRefreshClick = { model.refresh() },
    )
}

//TODO simplify evaluation
@Suppress("LongMethod", "LongParameterList")
@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun CatalogScope.AssortmentScreenContent(
    state: LoadingState,
    assortmentToSelect: String?,
    onTabSelect: (NavigationEntry) -> Unit,
    onItemClick: (NavigationEntry) -> Unit,
    onRefreshClick: () -> Unit,
) {
    // Recomputed whenever state changes. It takes the index of the first top-level entry whose
    // title equals assortmentToSelect. With titles [A, B, C], "B" gives 1, while "D" gives -1 and
    // falls back to 0. While no list is loaded, assortmentOrNull is null and the index is 0.
    val initialIndex = remember(state) {
        var idx = 0
        if (assortmentToSelect != null) {
            idx = state.assortmentOrNull()?.indexOfFirst { it.first.title == assortmentToSelect } ?: 0
            if (idx == -1) {
                idx = 0
            }
        }
        idx
    }

    // Keyed on initialIndex, so a different index after loading replaces the saved pager state.
    // PagerState.Saver keeps the current page across recreation as long as the key is unchanged.
    val pagerState = rememberSaveable(initialIndex, saver = PagerState.Saver) { PagerState(initialIndex) }
    // Restarts when pagerState is replaced or the list becomes available. snapshotFlow emits the
    // current page once at start, so the initial tab is also reported through onTabSelect.
    // the effect outlives the composition that started it: it reads the state of the latest one (the loaded list)
    val latestState by rememberUpdatedState(state)
    // Keyed on whether a list exists rather than on state itself. The collector therefore restarts
    // once when the list first appears, not on every state emission, and reads the newest list
    // through latestState.
    LaunchedEffect(pagerState, state.assortmentOrNull() != null) {
        // Collect from a snapshotFlow reading the currentPage
        snapshotFlow { pagerState.currentPage }.collect { page ->
            latestState.assortmentOrNull()?.let { list ->
                onTabSelect(list[page].first)
            }
        }
    }

    // A composition-bound scope that lets the non-suspending click callback run the suspending
    // page animation.
    val coroutineScope = rememberCoroutineScope()

    OGKitScaffold(
        topBar = {
            AssortmentToolbar(this@AssortmentScreenContent, state, pagerState) { idx ->
                coroutineScope.launch {
                    // Scrolling changes currentPage, which the snapshotFlow above reports through
                    // onTabSelect. A click therefore needs no separate selection call.
                    pagerState.animateScrollToPage(idx)
                }
            }
        },
        content = {
            AssortmentScreenList(
                state,
                onRefreshClick,
                pagerState,
                onItemClick,
            )
        },
    )
}

@OptIn(ExperimentalPagerApi::class)
@Composable
private fun TabItems(pagerState: PagerState, list: List<Pair<NavigationEntry, List<NavigationEntry>>>, onTabClick: (page: Int) -> Unit) {
    // Only the first element of each pair becomes a tab, and the child list is ignored here. A tab
    // counts as selected when its index equals the pager's current page, and its test tag carries
    // that index.
    list.forEachIndexed { idx, (entry, _) ->
        Tab(
            selected = pagerState.currentPage == idx,
            onClick = { onTabClick(idx) },
            text = { TabContent(entry) },
            modifier = Modifier.testTag("assortment_category_$idx"),
            selectedContentColor = LocalOGColors.current.topAppBarElement.action,
            unselectedContentColor = LocalOGColors.current.topAppBarElement.title,
        )
    }
}

@OptIn(ExperimentalPagerApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
private fun AssortmentToolbar(
    scope: CatalogScope,
    state: LoadingState,
    pagerState: PagerState,
    onTabClick: (page: Int) -> Unit,
) {
    // The title comes from a localized string key. testTagsAsResourceId exposes the tabs' test
    // tags as resource ids to UI automation.
    scope.TopAppBar(
        title = TopAppBarTitle.fromString(l10n.getString("assortment.title")),
        modifier = Modifier.semantics { testTagsAsResourceId = true },
        secondLine = {
            when (val list = state.assortmentOrNull()) {
                // Before the assortment is loaded, the second line of the app bar stays empty.
                null -> Unit
                else -> {
                    // Zero edge padding lines the first tab up with the bar's edge.
                    // pagerTabIndicatorOffset moves the indicator with the pager's scroll
                    // position, so it slides during swipes instead of jumping on page change.
                    ScrollableTabRow(
                        modifier = Modifier.fillMaxWidth(),
                        edgePadding = 0.dp,
                        selectedTabIndex = pagerState.currentPage,
                        indicator = { tabPositions ->
                            TabRowDefaults.Indicator(
                                Modifier.pagerTabIndicatorOffset(pagerState, tabPositions),
                                color = LocalOGColors.current.topAppBarElement.action,
                            )
                        },
                    ) {
                        // Tab clicks go to onTabClick with the tab's index, which the caller turns
                        // into a pager animation.
                        TabItems(
                            pagerState = pagerState,
                            list = list,
                            onTabClick = onTabClick,
                        )
                    }
                }
            }
        },
    )
}

@Composable
private fun HeaderImageUi(headerImage: AssortmentListItem.HeaderImage) {
    // A fixed 180 dp tall image, cropped to fill its bounds. The content description is null, so
    // accessibility services treat it as decorative.
    PlaceholderAsyncImage(
        data = headerImage.url,
        contentDescription = null,
        modifier = Modifier.height(180.dp),
        contentScale = ContentScale.Crop,
    )
}
