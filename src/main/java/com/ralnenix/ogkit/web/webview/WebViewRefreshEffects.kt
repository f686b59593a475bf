/*
 * Copies the refreshing flag and the swipe-enabled flag onto the current swipe-to-refresh layout
 * whenever either value changes. Nothing happens while no layout has been stored.
 */
package com.ralnenix.ogkit.web.webview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralnenix.ogkit.ui.loading.swipetorefresh.ReluctantSwipeToRefreshLayout

@Composable
internal fun RefreshLayoutEffect(
    swipeToRefreshLayout: MutableState<ReluctantSwipeToRefreshLayout?>,
    isRefreshing: Boolean,
    isSwipeToRefreshEnabled: State<Boolean>,
) {
    LaunchedEffect(isRefreshing, isSwipeToRefreshEnabled.value) {
        swipeToRefreshLayout.value?.apply {
            this.isRefreshing = isRefreshing
            isEnabled = isSwipeToRefreshEnabled.value
        }
    }
}
