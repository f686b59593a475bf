/*
 * Declares the catalog's top app bar. The public entry points pack their arguments into spec
 * objects and hand them to the CatalogScope's retrieve, while the OGKit composables draw a
 * concrete bar from a navigation icon, a title, a row of actions and an optional second line.
 * OGKitTopAppBar feeds OGKitTopAppBarLayout, and both the layout and TopAppBarActions read the
 * same TopAppBarScrollBehavior state, so the second line shrinks and the selected actions grow as
 * the bar collapses. hasBackStack and the internal TopAppBarNavigationIcon decide whether a back
 * icon appears, and settleAppBar finishes a scroll by flinging and then snapping the bar's height
 * offset to one end.
 */
package com.ralnenix.ogkit.ui.catalog.elements.appbar

import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.core.animateTo
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.TopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import androidx.navigation.FloatingWindow
import androidx.navigation.NavGraph
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.ogkit.navigation.LocalSafeNavController
import com.ralnenix.ogkit.tracking.api.TrackingDealer
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.theme.LocalOGAssets
import com.ralnenix.ogkit.ui.theme.LocalOGColors
import com.ralnenix.ogkit.ui.theme.LocalOGTypography
import com.ralnenix.ogkit.ui.theme.l10n
import de.fenmenia.nga.ui.components.keyboardFocusBorderInner
import kotlin.math.abs
import kotlin.math.roundToInt
import org.koin.compose.koinInject

/**
 * Shorthand overload that forwards an empty set to the full overload below, so no action is hidden
 * while the second line shows.
 */
@ExperimentalMaterial3Api
@ExperimentalMaterialApi
@Composable
public fun CatalogScope.TopAppBar(
    title: TopAppBarTitle,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = { TopAppBarNavigationIcon() },
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    actions: List<@Composable CatalogScope.() -> Unit> = emptyList(),
    secondLine: (@Composable () -> Unit)? = null,
): Unit =
    TopAppBar(
        title,
        modifier,
        horizontalArrangement,
        navigationIcon,
        actions,
        emptySet(),
        secondLine,
    )

/**
 * Will display a top app bar in certain screens.
 *
 * @param title Sets the title of the top app bar ([TopAppBarTitle]).
 * Use [TopAppBarTitle.Text] to display a textual title.
 * Use [TopAppBarTitle.Logo] to display a logo.
 * @param modifier Applies a modifier to the top app bar container.
 * @param navigationIcon A leading navigation icon for this top app bar.
 * @param actions Sets a list of actions for this top app bar.
 * @param actionsToHideWhenSecondLineIsVisible Sets the indices of [actions] to hide whenever the second line
 * is visible. It allows to hide certain actions in order to reduce clutter when the title is
 * displayed in the second line. For instance, if we display 3 actions (index 0, 1, 2)
 * and we want to reduce the amount of actions when the title gets displayed in the second line
 * only to 2 actions (index 1 and 2), then [actionsToHideWhenSecondLineIsVisible] should be `setOf(0)`.
 */
@ExperimentalMaterial3Api
@ExperimentalMaterialApi
@Composable
public fun CatalogScope.TopAppBar(
    title: TopAppBarTitle,
    modifier: Modifier,
    horizontalArrangement: Arrangement.Horizontal,
    navigationIcon: @Composable () -> Unit,
    actions: List<@Composable CatalogScope.() -> Unit>,
    actionsToHideWhenSecondLineIsVisible: Set<Int>,
    secondLine: (@Composable () -> Unit)?,
): Unit =
    retrieve(
        TopAppBarSpec(
            modifier,
            title,
            horizontalArrangement,
            navigationIcon,
            actions,
            null,
            actionsToHideWhenSecondLineIsVisible,
            secondLine,
        )
    )

/**
 * Wraps the title and modifier in a TopAppBarTitleSpec; what gets drawn is whatever the scope's
 * retrieve produces for that spec.
 */
@ExperimentalMaterial3Api
@ExperimentalMaterialApi
@Composable
public fun CatalogScope.TopAppBarTitle(
    title: TopAppBarTitle,
    modifier: Modifier,
): Unit =
    retrieve(
        TopAppBarTitleSpec(
            modifier,
            title,
        )
    )

/**
 * Lays out the actions left to right in a row with 4.dp side padding. Only an action whose index
 * is in actionsToHideWhenSecondLineIsVisible gets the collapse-driven modifier, and only when
 * visibilityAware is true; every other action is placed unchanged.
 */
@ExperimentalMaterial3Api
@ExperimentalMaterialApi
@Composable
public fun CatalogScope.TopAppBarActions(
    actions: List<@Composable CatalogScope.() -> Unit>,
    actionsToHideWhenSecondLineIsVisible: Set<Int>,
    visibilityAware: Boolean,
    scrollBehavior: TopAppBarScrollBehavior?,
) {
    Row(modifier = Modifier.padding(horizontal = 4.dp)) {
        actions.forEachIndexed { index, action ->
            val actionModifier = if (visibilityAware && index in actionsToHideWhenSecondLineIsVisible) {
                // Without a scroll behavior the fraction stays 0, so a listed action remains zero
                // wide and fully transparent for as long as the bar is shown.
                val collapsedFraction = scrollBehavior?.state?.collapsedFraction ?: 0f
                // Shrinks and fades the action in while the bar collapses.
                Modifier.layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints)
                    // Width grows linearly with the collapse: a 48 px wide action at
                    // collapsedFraction 0.25 takes lerp(0, 48, 0.25) = 12 px, and at 1 it takes
                    // the full 48 px.
                    val width = lerp(0, placeable.width, collapsedFraction)
                    // The measured height is kept, so the row's height does not jump while only
                    // the width changes.
                    layout(width, placeable.height) {
                        placeable.placeWithLayer(0, 0) {
                            // Alpha follows the same fraction, so the action is invisible when the
                            // bar is expanded and opaque when it is fully collapsed.
                            alpha = collapsedFraction
                        }
                    }
                }
            } else {
                Modifier
            }
            Box(modifier = actionModifier) {
                action()
            }
        }
    }
}

/**
 * Adds the localized back label as content description and a keyboard focus border to the caller's
 * modifier, then hands the spec to retrieve.
 */
@ExperimentalMaterial3Api
@ExperimentalMaterialApi
@Composable
public fun CatalogScope.TopAppBarNavigationIcon(
    icon: Painter?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val trackingDealer = koinInject<TrackingDealer>()
    val backLabel = l10n.getString("general.back")
    retrieve(
        TopAppBarNavigationIconSpec(
            modifier
                .semantics { contentDescription = backLabel }
                .keyboardFocusBorderInner(),
            icon,
            {
                // Tracking runs before the caller's handler, so the back navigation is recorded
                // before onClick does anything.
                trackingDealer.trackBackNavigation()
                onClick()
            },
        )
    )
}

/**
 * Packs the action's arguments into a TopAppBarActionSpec and passes null as retrieve's second
 * argument.
 */
@ExperimentalMaterial3Api
@ExperimentalMaterialApi
@Composable
public fun CatalogScope.TopAppBarAction(
    icon: Painter,
    text: String?,
    onClick: () -> Unit,
    label: String? = null,
    id: String? = null,
    contentDescription: String? = null,
): Unit = retrieve(
    TopAppBarActionSpec(
        icon,
        text,
        onClick,
        label,
        id,
        contentDescription,
    ),
    null,
)

/**
 * Draws one action as an icon button: text becomes the icon's content description,
 * contentDescription becomes the button's, id becomes a test tag on the icon, and label is shown
 * as text inside the button.
 */
@Composable
public fun OGKitAppBarAction(
    icon: Painter,
    text: String?,
    onClick: () -> Unit,
    label: String?,
    id: String?,
    contentDescription: String?,
) {
    IconButton(
        onClick = onClick,
        modifier = Modifier.semantics {
            // The semantics property takes a non-null String, so a null argument leaves the button
            // without a description of its own.
            if (contentDescription != null) {
                this.contentDescription = contentDescription
            }
        },
    ) {
        Icon(
            painter = icon,
            contentDescription = text,
            modifier = if (id != null) Modifier.testTag(id) else Modifier,
        )
        if (label != null) {
            Text(text = label)
        }
    }
}

/**
 * With no icon, both the click handler and the modifier are dropped and only a 16.dp spacer is
 * emitted, which keeps the title off the bar's leading edge.
 */
@Composable
public fun OGKitAppBarNavigationIcon(
    icon: Painter?,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    if (icon != null) {
        IconButton(
            onClick = { onClick() },
            modifier = modifier
                .padding(start = 4.dp, end = 4.dp)
                .testTag("button_navigation"),
        ) {
            Icon(painter = icon, contentDescription = null)
        }
    } else {
        Spacer(Modifier.size(16.dp))
    }
}

/**
 * Both title kinds get the same app_bar_title test tag; a Logo title draws the theme's appBarLogo
 * painter.
 */
@Composable
public fun OGKitAppBarTitle(
    title: TopAppBarTitle,
    modifier: Modifier,
) {
    // Text titles are limited to one line and end in an ellipsis when they overflow the weighted
    // title slot.
    when (title) {
        is TopAppBarTitle.Text -> Text(
            text = title.text,
            modifier = modifier.testTag("app_bar_title"),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalOGTypography.current.appbar,
        )

        is TopAppBarTitle.Logo -> Image(
            painter = LocalOGAssets.current.illustrations.appBarLogo.getPainter(),
            contentDescription = null,
            modifier = modifier.testTag("app_bar_title"),
        )
    }
}

/**
 * Shorthand overload without a scroll behavior or a second line. Because secondLine is null,
 * TopAppBarActions is not visibility aware and every action stays fully shown.
 */
@ExperimentalMaterial3Api
@ExperimentalMaterialApi
@Composable
public fun CatalogScope.OGKitTopAppBar(
    title: TopAppBarTitle,
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    navigationIcon: @Composable () -> Unit = { TopAppBarNavigationIcon() },
    actions: List<@Composable CatalogScope.() -> Unit> = emptyList(),
): Unit =
    OGKitTopAppBar(
        title,
        modifier,
        horizontalArrangement,
        navigationIcon,
        actions,
        null,
        emptySet(),
        null,
    )

/**
 * Builds the concrete bar by wiring the title and actions into OGKitTopAppBarLayout. The same
 * scrollBehavior reaches both the actions and the second line, so both react to one collapse
 * state.
 */
@ExperimentalMaterial3Api
@ExperimentalMaterialApi
@Composable
public fun CatalogScope.OGKitTopAppBar(
    title: TopAppBarTitle,
    modifier: Modifier,
    horizontalArrangement: Arrangement.Horizontal,
    navigationIcon: @Composable () -> Unit,
    actions: List<@Composable CatalogScope.() -> Unit>,
    scrollBehavior: TopAppBarScrollBehavior?,
    actionsToHideWhenSecondLineIsVisible: Set<Int>,
    secondLine: (@Composable () -> Unit)?,
    height: Dp = 64.dp,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
) {
    OGKitTopAppBarLayout(
        height = height,
        elevation = elevation,
        navigationIcon = { navigationIcon() },
        horizontalArrangement = horizontalArrangement,
        title = { TopAppBarTitle(title, Modifier) },
        actions = {
            TopAppBarActions(
                actions,
                actionsToHideWhenSecondLineIsVisible,
                secondLine != null,
                scrollBehavior,
            )
        },
        modifier = modifier,
        scrollBehavior = scrollBehavior,
        secondLine = secondLine,
    )
}

/**
 * Stacks a fixed-height first row above the optional second line inside a themed Surface. The
 * modifier goes on the inner Column rather than the Surface, so it does not change the Surface's
 * colour or elevation.
 */
@ExperimentalMaterial3Api
@ExperimentalMaterialApi
@Composable
public fun OGKitTopAppBarLayout(
    height: Dp,
    elevation: Dp,
    navigationIcon: @Composable () -> Unit,
    horizontalArrangement: Arrangement.Horizontal,
    title: @Composable () -> Unit,
    actions: @Composable () -> Unit,
    modifier: Modifier,
    scrollBehavior: TopAppBarScrollBehavior?,
    secondLine: (@Composable () -> Unit)?,
    titleHorizontalPadding: Dp = 16.dp,
) {
    Surface(
        color = LocalOGColors.current.topAppBarElement.background,
        elevation = elevation,
    ) {
        Column(modifier = modifier) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                navigationIcon()
                // weight(1f) gives the title all the width left after the navigation icon and the
                // actions are measured, and horizontalArrangement positions the title only within
                // that middle slot.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = titleHorizontalPadding),
                    horizontalArrangement = horizontalArrangement,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    title()
                }
                actions()
            }
            if (secondLine != null) {
                // The second line shrinks away while the bar collapses.
                val heightOffset = scrollBehavior?.state?.heightOffset ?: 0f
                // clipToBounds hides whatever part of the second line falls below the reduced
                // height that the layout reports.
                Box(
                    modifier = Modifier
                        .clipToBounds()
                        .layout { measurable, constraints ->
                            val placeable = measurable.measure(constraints)
                            // heightOffset is 0 when the bar is expanded and negative while it
                            // collapses. A 56 px second line at offset -20 reports 36 px, and at
                            // -80 the coercion keeps it at 0 instead of a negative height.
                            val visibleHeight = (placeable.height + heightOffset.roundToInt()).coerceAtLeast(0)
                            layout(placeable.width, visibleHeight) {
                                // Content stays anchored at the top, so the bottom edge is the
                                // part that disappears.
                                placeable.place(0, 0)
                            }
                        },
                ) {
                    secondLine()
                }
            }
        }
    }
}

/**
 * Returns true only when the current destination is not a floating window and some earlier back
 * stack entry is a destination other than a NavGraph; without a safe nav controller it returns
 * false.
 */
@Composable
internal fun hasBackStack(): Boolean {
    val navController = LocalSafeNavController.current ?: return false
    // Both values are remembered without keys, so they are computed on first composition and not
    // refreshed by later navigation while this call stays composed.
    val currentDestination = remember { navController.currentDestination }
    val hasBackDestination = remember {
        // reversed().drop(1) skips the current top entry, and graph entries do not count as
        // something to go back to.
        navController
            .currentBackStack.value
            .reversed()
            .drop(1)
            .firstOrNull { navBackStackEntry ->
                navBackStackEntry.destination !is NavGraph
            } != null
    }
    return when {
        // A floating destination never gets a back icon, even with other entries behind it.
        currentDestination is FloatingWindow -> false
        hasBackDestination -> true
        else -> false
    }
}

/**
 * Wraps each AppBarAction in a lambda that calls its Content, giving the action list type the bar
 * functions accept.
 */
@Composable
internal fun List<AppBarAction>.toComposableActions(): List<@Composable CatalogScope.() -> Unit> =
    map { action ->
        @Composable { action.Content() }
    }

/**
 * Will display a top app bar in certain screens.
 *
 * @param hasBackStack Whether the current navigation back stack allows for navigation backwards, not
 * considering a potential parent destination.
 * @param hasParentDestination Whether the current destination is part of another navigation graph.
 * @param onBackClick Back handler. Defaults to the back handler inside of the `Activity` defined by
 * [navBackDispatcherOwner].
 */
@ExperimentalMaterial3Api
@ExperimentalMaterialApi
@Composable
internal fun CatalogScope.TopAppBarNavigationIcon(
    hasBackStack: Boolean = hasBackStack(),
    hasParentDestination: Boolean = false,
    navBackDispatcherOwner: OnBackPressedDispatcherOwner? = LocalOnBackPressedDispatcherOwner.current,
    onBackClick: (navigateToParent: Boolean) -> Unit = {
        navBackDispatcherOwner?.onBackPressedDispatcher?.onBackPressed()
    },
) {
    // The back icon appears when either flag is true, and its painter comes from the theme's
    // homeAsUpIndicator.
    val showBackButton = hasBackStack || hasParentDestination

    val backIcon = if (showBackButton) {
        LocalOGAssets.current.icons.homeAsUpIndicator.getPainter()
    } else {
        null
    }

    // navigateToParent is true only when there is nothing to pop but a parent exists, for example
    // hasBackStack false and hasParentDestination true. The default onBackClick ignores the flag
    // and calls onBackPressed on the dispatcher, if there is one.
    TopAppBarNavigationIcon(
        icon = backIcon,
        onClick = { onBackClick(!hasBackStack && hasParentDestination) },
    )
}

/**
 * Finishes a drag on the bar. It first lets a fling decay into heightOffset, then snaps to
 * whichever end is nearer, and returns the velocity left over from the fling as the vertical
 * component.
 */
@ExperimentalMaterial3Api
@ExperimentalMaterialApi
internal suspend fun settleAppBar(
    state: TopAppBarState,
    velocity: Float,
    flingAnimationSpec: DecayAnimationSpec<Float>?,
    snapAnimationSpec: AnimationSpec<Float>?,
): Velocity {
    // Nothing to settle when the bar is fully expanded or fully collapsed.
    if (state.collapsedFraction < 0.01f || state.collapsedFraction == 1f) {
        // A collapsedFraction below 0.01 already counts as expanded, so zero velocity is returned
        // without any animation.
        return Velocity.Zero
    }
    var remainingVelocity = velocity
    // A velocity of 1 or less in magnitude, or a missing fling spec, skips the decay and leaves
    // remainingVelocity as passed in.
    if (flingAnimationSpec != null && abs(velocity) > 1f) {
        var lastValue = 0f
        // The decay starts at 0 so that value is the total distance travelled; lastValue turns it
        // into per-frame deltas.
        AnimationState(initialValue = 0f, initialVelocity = velocity)
            .animateDecay(flingAnimationSpec) {
                val delta = value - lastValue
                val initialHeightOffset = state.heightOffset
                state.heightOffset = initialHeightOffset + delta
                // The TopAppBarState setter clamps heightOffset between heightOffsetLimit and 0,
                // so consumed can be smaller than delta. At offset -90 with limit -100, a delta of
                // -15 consumes only -10.
                val consumed = state.heightOffset - initialHeightOffset
                lastValue = value
                // Records the decay's current velocity, so the caller gets whatever was left when
                // the animation ended or was cancelled.
                remainingVelocity = this.velocity
                // Stops once the bar takes no more of the change (fully collapsed or expanded).
                if (abs(delta - consumed) > 0.5f) cancelAnimation()
            }
    }
    // Snapping applies only strictly between the ends, with the offset below 0 and above the
    // negative limit.
    if (snapAnimationSpec != null && state.heightOffset < 0f && state.heightOffset > state.heightOffsetLimit) {
        // The target is the nearer end. With a limit of -100, an offset of -30 gives
        // collapsedFraction 0.3 and snaps to 0, while -70 snaps to -100.
        AnimationState(initialValue = state.heightOffset).animateTo(
            if (state.collapsedFraction < 0.5f) 0f else state.heightOffsetLimit,
            animationSpec = snapAnimationSpec,
        ) {
            state.heightOffset = value
        }
    }
    // The horizontal component is always 0, and the snap does not change remainingVelocity.
    return Velocity(0f, remainingVelocity)
}
