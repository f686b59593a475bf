package com.ralnenix.ogkit.ui.catalog.elements.appbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Measures the app bar from children tagged "navigationIcon", "actionIcons", "title", "surface"
 * and "secondLine"; each must be present, since first() throws when a layoutId is missing.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class TopAppBarLayoutMeasurePolicy(
    private val navigationIconEndPadding: Float,
    private val titleHorizontalArrangement: Arrangement.Horizontal,
    private val mainAppBarHeight: Float,
    private val scrollBehavior: TopAppBarScrollBehavior?,
) : MeasurePolicy {

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Navigation
        val navigationIconPlaceable = measurables.first { it.layoutId == "navigationIcon" }
            .measure(constraints.copy(minWidth = 0))
        val navigationIconEndPaddingPx = navigationIconEndPadding.dp.roundToPx()

        // Actions - unrestricted cause we want to know how large it needs to be
        val actionIconsPlaceable = measurables.first { it.layoutId == "actionIcons" }
            .measure(constraints.copy(minWidth = 0))

        // Title
        val availableTitleWidth = if (titleHorizontalArrangement == Arrangement.Center) {
            // In case of a centered title, we want the title to be centered no matter how wide the action and navigation width is.
            // So both sides reserve the width of the wider of navigation (incl. its end padding) and actions.
            val maxEitherSide = max(navigationIconPlaceable.width + navigationIconEndPaddingPx, actionIconsPlaceable.width)
            // Example: 360px wide, navigation 48+16, actions 96, so each side reserves 96 and the
            // title gets 168px; the result can go negative, hence the clamp below.
            constraints.maxWidth - (maxEitherSide * 2)
        } else {
            // In case of a left-aligned title, the available space for the title is everything between navigation and action icons.
            constraints.maxWidth - navigationIconPlaceable.width - navigationIconEndPaddingPx - actionIconsPlaceable.width
        }
        val titlePlaceable = measurables.first { it.layoutId == "title" }
            .measure(constraints.copy(minWidth = 0, maxWidth = availableTitleWidth.coerceAtLeast(0)))

        // Surface
        val mainAppBarHeightPx = mainAppBarHeight.dp.roundToPx()
        // The surface is capped at the main bar height so it does not grow into the second line's
        // space.
        val surfacePlaceable = measurables.first { it.layoutId == "surface" }
            .measure(constraints.copy(maxHeight = mainAppBarHeightPx.coerceAtLeast(0)))

        // Second line
        val secondLinePlaceable = measurables.first { it.layoutId == "secondLine" }
            .measure(constraints.copy(maxHeight = (constraints.maxHeight - mainAppBarHeightPx).coerceAtLeast(0)))
        val secondLineContentHeight = secondLinePlaceable.height.toFloat()

        // Update the scroll behavior offset bounds to match the current height of the second line
        if (scrollBehavior != null && scrollBehavior.state.heightOffsetLimit != -secondLineContentHeight) {
            // The limit is negative: collapsing can hide at most the second line's height, never
            // the main bar.
            scrollBehavior.state.heightOffsetLimit = -secondLineContentHeight
            // Re-apply the current offset so it is re-evaluated against the new limit.
            scrollBehavior.state.heightOffset = scrollBehavior.state.heightOffset
        }

        // heightOffset is zero or negative, so scrolling shrinks this below mainAppBarHeightPx by
        // up to the second line's height.
        val totalMainHeight = mainAppBarHeightPx + (scrollBehavior?.state?.heightOffset?.roundToInt() ?: 0)
        // Example: 64px main bar, 48px second line, offset -20 gives 44 + 48 = 92px.
        val finalHeight = secondLinePlaceable.height + totalMainHeight

        // Width always fills the incoming maxWidth, so callers must not pass unbounded width
        // constraints.
        return layout(constraints.maxWidth, finalHeight) {
            placeAppBar(
                title = titlePlaceable,
                navigationIcon = navigationIconPlaceable,
                actionIcons = actionIconsPlaceable,
                surface = surfacePlaceable,
                secondLineContent = secondLinePlaceable,
                appBarHeight = totalMainHeight.toFloat(),
                appBarConstraints = constraints,
            )
        }
    }
}
