/*
 * Compose pieces of the assortment screen: a pager with one page per root category, the app bar
 * and entry list of a single category page, tab titles and clickable category rows. Screen-level
 * state arrives as a LoadingState whose loaded value is an Either, and assortmentOrNull digs the
 * category pairs out of that nesting. The page-level parts collect StateFlows from
 * AssortmentPageViewModel, and rows and pages draw through the CatalogScope taken from
 * LocalCatalogScope.
 */
package com.ralnenix.ogkit.assortment.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.ralnenix.ogkit.assortment.api.NavigationEntry
import com.ralnenix.ogkit.assortment.ui.BaseAssortmentViewModel.Companion.mapToAssortmentListItems
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.LocalCatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.ListItem
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBar
import com.ralnenix.ogkit.ui.catalog.elements.appbar.TopAppBarTitle
import com.ralnenix.ogkit.ui.loading.LoadingState
import com.ralnenix.ogkit.ui.resilience.ErrorHandling

/**
 * The root categories with their children, when [AssortmentViewModel] loaded them successfully.
 */
@Suppress("UNCHECKED_CAST")
internal fun LoadingState.assortmentOrNull(): List<Pair<NavigationEntry, List<NavigationEntry>>>? =
    ((this as? LoadingState.Loaded<*>)?.value as? Either.Success<*>)?.value
        /**
         * A state that is still loading, an error, or a value that is not a List gives null
         * instead of a cast failure; the element types are not checked because generics are
         * erased.
         */
        as? List<Pair<NavigationEntry, List<NavigationEntry>>>

/**
 * One page per root category; a failed load shows the error with a retry.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun AssortmentScreenList(
    state: LoadingState,
    onRefreshClick: () -> Unit,
    pagerState: PagerState,
    onItemClick: (NavigationEntry) -> Unit,
    contentInsets: PaddingValues = PaddingValues(),
) {
    val scope = LocalCatalogScope.current
    // Any state other than Loaded shows the centred progress indicator below.
    when (state) {
        is LoadingState.Loaded<*> -> scope.ErrorHandling(
            state = state.value as Either<*>,
            onReloadClick = { onRefreshClick() },
        ) {
            // orEmpty turns a null lookup into zero pages, so the pager renders nothing instead of
            // failing.
            val list = state.assortmentOrNull().orEmpty()
            // Each page lists the items mapped from its root entry; for example, three roots give
            // pages 0 to 2, and page 1 shows the items mapped from the second root.
            HorizontalPager(count = list.size, state = pagerState) { page ->
                scope.AssortmentPage(
                    items = list[page].first.mapToAssortmentListItems(),
                    onItemSelect = onItemClick,
                    contentInsets = contentInsets,
                )
            }
        }

        else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
}

/**
 * The app bar of an assortment page, titled with the page's category.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
internal fun AssortmentPageScaffoldContent(scope: CatalogScope, model: AssortmentPageViewModel) {
    // Collecting as state recomposes the bar whenever the page's title flow emits.
    val title by model.title.collectAsState()
    scope.TopAppBar(title = TopAppBarTitle.fromString(title))
}

/**
 * The entries of an assortment page.
 */
@Composable
internal fun BanderoleContent(model: AssortmentPageViewModel, contentInsets: PaddingValues = PaddingValues()) {
    // Item clicks go to the view model's onItemSelect.
    val items by model.items.collectAsState()
    LocalCatalogScope.current.AssortmentPage(
        items = items,
        onItemSelect = model::onItemSelect,
        contentInsets = contentInsets,
    )
}

/**
 * The title of a root category's tab.
 */
@Composable
internal fun TabContent(entry: NavigationEntry) {
    Text(text = entry.title)
}

/**
 * A category entry of an assortment page; a click selects its [NavigationEntry].
 */
@Composable
internal fun CatalogScope.AssortmentListItemUi(
    item: AssortmentListItem,
    onItemSelect: (NavigationEntry) -> Unit,
) {
    // Only navigation items render; any other kind of AssortmentListItem produces no UI.
    if (item is AssortmentListItem.NavigationItem) {
        // The test tag carries the entry id, so id 42 gives assortment_item_42.
        ListItem(
            text = item.title,
            onClick = { onItemSelect(item.navigationEntry) },
            modifier = Modifier.testTag("assortment_item_${item.navigationEntry.id}"),
        )
    }
}
