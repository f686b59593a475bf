/*
 * Provides shared Compose controls: flat 4dp-rounded buttons in primary, secondary and tertiary
 * styles, an animated wishlist heart, a bottom navigation bar built on a TabRow, a spinning
 * loading ring, a segmented image slider indicator and a swipe-to-dismiss background. The
 * text-based buttons uppercase their label and add an optional trailing icon, and the text variant
 * of the secondary button delegates to its slot-based overload. FenmeniaBottomNavigation works out
 * the selected index from its entries and hands it to BottomNavigationRow, which receives one
 * FenmeniaBottomNavItem per entry as its tabs. AnimatedWishlistButton owns an
 * AnimatedWishlistButtonState whose wishlistFlow both picks the heart icon in AnimatedWishlistIcon
 * and drives that state's animation targets.
 */
@file:JvmName("ButtonsKt")
@file:OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)

package de.fenmenia.nga.ui.componentsOld

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DismissState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ralnenix.ogkit.bottomNavigation.navigation.BottomNavigationViewEntry
import com.ralnenix.ogkit.ui.compose.resolve

import java.util.Locale

import pl.fenmenia.R

/**
 * Solid black button with white content, used as the strongest call to action; a null icon renders
 * the label alone.
 */
@Composable
fun FenmeniaPrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    icon: Painter?,
) {
    // The min height of 48dp keeps the touch target usable even when the caller's modifier sets no
    // height. All five elevation values are 0dp, so the button stays flat when pressed, disabled,
    // hovered or focused.
    Button(
        onClick = onClick,
        modifier = modifier.heightIn(min = 48.dp),
        contentPadding = ButtonDefaults.ContentPadding,
        colors = ButtonDefaults.buttonColors(backgroundColor = Color.Black, contentColor = Color.White),
        enabled = enabled,
        shape = MaterialTheme.shapes.small.copy(
            topStart = CornerSize(4.dp),
            bottomStart = CornerSize(4.dp),
            topEnd = CornerSize(4.dp),
            bottomEnd = CornerSize(4.dp),
        ),
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
    ) {
        // Locale.ROOT makes the uppercasing the same on every device locale, so a Turkish locale,
        // for example, does not turn "i" into a dotted capital I.
        Text(
            text = text.uppercase(Locale.ROOT),
            style = MaterialTheme.typography.button,
        )
        // The icon sits after the text inside the button's Row, with 4dp of padding separating it
        // from the label.
        icon?.let {
            Icon(
                modifier = Modifier.padding(start = 4.dp),
                painter = icon,
                contentDescription = null,
            )
        }
    }
}

/**
 * Text-and-icon form of the secondary button; it builds the label row and passes it to the
 * slot-based overload below, which owns the border, shape and height.
 */
@Composable
fun FenmeniaSecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    icon: Painter?,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = Color.White,
        contentColor = Color(0xFF363636),
    ),
) {
    // Named arguments plus the trailing lambda select the overload that takes a content slot, not
    // this one, so there is no recursion.
    FenmeniaSecondaryButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = colors,
    ) {
        Text(
            modifier = Modifier,
            text = text.uppercase(Locale.ROOT),
            style = MaterialTheme.typography.button,
        )
        icon?.let {
            Icon(
                modifier = Modifier.padding(start = 4.dp),
                painter = icon,
                contentDescription = null,
            )
        }
    }
}

/**
 * Slot-based secondary button: the caller supplies the row content, and this function adds the 1dp
 * black border, 4dp corners, zero elevation and 48dp minimum height.
 */
@Composable
fun FenmeniaSecondaryButton(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    colors: ButtonColors,
    content: @Composable RowScope.() -> Unit,
) {
    // The shape copy replaces all four corners of the theme's small shape, so the result is 4dp
    // rounded whatever the theme defines.
    Button(
        onClick = onClick,
        modifier = modifier.heightIn(min = 48.dp),
        colors = colors,
        enabled = enabled,
        shape = MaterialTheme.shapes.small.copy(
            topStart = CornerSize(4.dp),
            bottomStart = CornerSize(4.dp),
            topEnd = CornerSize(4.dp),
            bottomEnd = CornerSize(4.dp),
        ),
        border = BorderStroke(1.dp, color = Color.Black),
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
    ) {
        content()
    }
}

/**
 * Borderless text button. Unlike the primary and secondary buttons it keeps the TextButton default
 * colors and elevation, and it can optionally underline its label.
 */
@Composable
fun FenmeniaTertiaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    colors: ButtonColors = ButtonDefaults.textButtonColors(),
    enabled: Boolean = true,
    icon: Painter?,
    underlined: Boolean = false,
) {
    // Uses the same 4dp corners and 48dp minimum height as the other buttons, so the three styles
    // line up when placed side by side.
    TextButton(
        onClick = onClick,
        modifier = modifier.heightIn(min = 48.dp),
        colors = colors,
        enabled = enabled,
        shape = MaterialTheme.shapes.small.copy(
            topStart = CornerSize(4.dp),
            bottomStart = CornerSize(4.dp),
            topEnd = CornerSize(4.dp),
            bottomEnd = CornerSize(4.dp),
        ),
    ) {

        // Underlining only changes the label's decoration; the trailing icon is drawn the same in
        // both cases.
        Text(
            text = text.uppercase(Locale.ROOT),
            style = MaterialTheme.typography.button,
            textDecoration = if (underlined) TextDecoration.Underline else TextDecoration.None,
        )

        icon?.let {
            Icon(
                modifier = Modifier.padding(start = 4.dp),
                painter = icon,
                contentDescription = null,
            )
        }
    }
}

/**
 * The heart toggles on screen at once when tapped, and the isWishlisted parameter can later
 * confirm or override that local value.
 */
@Composable
fun AnimatedWishlistButton(
    isWishlisted: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // remember has no key, so the state is built once from the first isWishlisted value. Later
    // changes reach it only through the LaunchedEffect below.
    val wishlistState = remember { AnimatedWishlistButtonState(isWishlisted) }

    // Restarts whenever isWishlisted changes and writes the new value into the flow. An external
    // change therefore overrides any local toggle.
    LaunchedEffect(isWishlisted) {
        wishlistState.wishlistFlow.value = isWishlisted
    }

    // Keyed on the flow instance, which stays the same for the remembered state, so this collector
    // runs for as long as the composable is present. Every emitted value sets the filled heart's
    // target to it and the outline heart's target to its negation.
    LaunchedEffect(wishlistState.wishlistFlow) {
        wishlistState.wishlistFlow.collect { wishlisted ->
            wishlistState.filledHeartAnimState.targetState = wishlisted
            wishlistState.unfilledHeartAnimState.targetState = !wishlisted
        }
    }

    // onClick runs before the local toggle, and the flow value is flipped regardless of what the
    // callback does.
    IconButton(onClick = {
        onClick.invoke()
        wishlistState.wishlistFlow.value = !wishlistState.wishlistFlow.value
    },
        modifier = modifier,
        content = {
            Box {
                AnimatedWishlistIcon(wishlistState)
            }
        })
}

/**
 * Shows a filled or outlined white heart from the state's flow and scales the whole icon by the
 * state's scale.
 */
@Composable
fun AnimatedWishlistIcon(
    state: AnimatedWishlistButtonState,
    modifier: Modifier = Modifier,
) {
    // scale is applied in the graphics layer, so it resizes the drawn icon without changing the
    // space the Box takes in layout.
    Box(
        modifier = modifier.graphicsLayer {
            scaleX = state.scale
            scaleY = state.scale
        },
    ) {
        // Collecting the flow here makes the Crossfade recompose on each toggle and fade between
        // the two drawables.
        Crossfade(
            targetState = state.wishlistFlow.collectAsState().value,
            content = {
                Icon(
                    painter = when (it) {
                        true -> painterResource(id = R.drawable.ic_heart)
                        false -> painterResource(id = R.drawable.ic_heart_outline)
                    },
                    contentDescription = null,
                    tint = Color.White,
                )
            },
            label = "Animate Filling heart icon",
        )
    }
}

/**
 * A single bottom bar item: an icon with an optional count badge, stacked above its label.
 */
@Composable
fun FenmeniaBottomNavItem(
    painter: Painter,
    label: String,
    selected: Boolean,
    badgeCount: Int,
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier,
    badgeTestTag: String? = null,
) {
    // The Row gives BottomNavigationItem a RowScope to be placed in, and the caller's modifier
    // (test tag and selected semantics) applies to it.
    Row(modifier = modifier) {
        BottomNavigationItem(
            selected = selected,
            onClick = { onClick() },
            icon = {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    BadgedBox(
                        badge = {
                            if (badgeCount > 0) {
                                // The badge is composed only for a positive count, so zero or
                                // negative counts show no badge. The test tag is added only when
                                // one is supplied.
                                Badge(modifier = if (badgeTestTag != null) Modifier.testTag(badgeTestTag) else Modifier) {
                                    Text(text = badgeCount.toString())
                                }
                            }
                        },
                    ) {
                        Icon(
                            modifier = Modifier.size(24.dp),
                            painter = painter,
                            contentDescription = contentDescription,
                        )
                    }
                    // The label is placed inside the icon slot, under the badge, instead of in
                    // BottomNavigationItem's own label slot.
                    Text(text = label)
                }
            },
            selectedContentColor = MaterialTheme.colors.primary,
            unselectedContentColor = colorResource(R.color.fenmenia_grey_100),
        )
    }
}

/**
 * Draws the bottom bar from view entries and reports the tapped entry to onItemSelect.
 */
@Composable
fun FenmeniaBottomNavigation(
    bottomNavViewEntries: List<BottomNavigationViewEntry>,
    onItemSelect: (String) -> Unit,
) {
    // indexOfFirst gives -1 when no entry is selected, and only the first selected entry counts
    // when several are. The value is computed again only when the entries list changes.
    val selectedIndex =
        remember(bottomNavViewEntries) { bottomNavViewEntries.indexOfFirst { it.selected } }

    // Only the bottom system navigation bar inset is turned into padding. It is applied inside the
    // Surface, so the background color still extends behind the system bar.
    val bottomPadding = WindowInsets.navigationBars
        .only(WindowInsetsSides.Bottom)
        .asPaddingValues()
        .calculateBottomPadding()
    val horizontalInsets = WindowInsets.navigationBars.only(WindowInsetsSides.Horizontal)

    // testTagsAsResourceId exposes the test tags set on the items as resource ids to UI
    // Automator–style tests.
    Surface(
        modifier = Modifier
            .semantics { testTagsAsResourceId = true }
            .fillMaxWidth(),
        color = MaterialTheme.colors.background,
        elevation = 16.dp,
    ) {
        // Horizontal insets are padded first and the bottom inset after, so items stay clear of
        // side and bottom system bars in landscape and portrait.
        BottomNavigationRow(
            selectedIndex = selectedIndex,
            modifier = Modifier
                .windowInsetsPadding(horizontalInsets)
                .padding(bottom = bottomPadding),
        ) {
            // The entry's id is what gets reported to onItemSelect.
            bottomNavViewEntries.forEachIndexed { index, bottomNavigationViewEntry ->
                FenmeniaBottomNavItem(
                    painter = bottomNavigationViewEntry.icon.getPainter(),
                    label = bottomNavigationViewEntry.title.resolve(),
                    selected = index == selectedIndex,
                    badgeCount = bottomNavigationViewEntry.badgeCount ?: 0,
                    contentDescription = bottomNavigationViewEntry.contentDescription.resolve(),
                    onClick = { onItemSelect(bottomNavigationViewEntry.id) },
                    modifier = Modifier
                        .testTag(bottomNavigationViewEntry.testTag)
                        .semantics { this.selected = index == selectedIndex },
                    badgeTestTag = bottomNavigationViewEntry.badgeTestTag,
                )
            }
        }
    }
}

/**
 * Indeterminate spinner: a light full circle with a quarter arc drawn over it, turning once per
 * second.
 */
@Composable
fun FenmeniaLoadingIndicator(
    modifier: Modifier,
    size: Dp = 24.dp,
    color: Color = Color.Black,
    trackColor: Color = Color(0xFFE6E6E6),
) {
    // Converts the 3dp stroke to pixels for the current density, giving 6px at density 2.0.
    val strokeWidth = with(LocalDensity.current) { 3.dp.toPx() }
    // A linear 1000ms tween from 0 to 360 that repeats forever, so the spin speed stays constant
    // with no easing at the joins.
    val rotation by rememberInfiniteTransition(label = "infinite_rotation").animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 1000, easing = LinearEasing)),
        label = "rotation",
    )

    // A partial arc on top of a full track, spun by the rotation above
    Canvas(modifier = modifier.size(size).rotate(rotation)) {
        drawCircle(color = trackColor, style = Stroke(width = strokeWidth))
        // The arc sweeps 90°, a quarter of the circle. Its start angle stays at 0 because the
        // motion comes from rotating the whole Canvas.
        drawArc(
            color = color,
            startAngle = 0f,
            sweepAngle = 90f,
            useCenter = false,
            style = Stroke(width = strokeWidth),
        )
    }
}

/**
 * Wraps bottom bar items in a white TabRow so they share equal widths and a sliding indicator.
 */
@Composable
fun BottomNavigationRow(
    selectedIndex: Int,
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    // Marking the Surface as a traversal group keeps screen readers moving through all items
    // together before leaving the bar.
    Surface(
        modifier = modifier.semantics { isTraversalGroup = true },
        color = Color.White,
        contentColor = Color.Black,
    ) {
        // content is passed as the TabRow's tabs, so each item it emits becomes one equally wide
        // tab.
        TabRow(
            selectedTabIndex = selectedIndex,
            backgroundColor = Color.White,
            contentColor = Color.Black,
            indicator = { tabPositions ->
                if (selectedIndex in tabPositions.indices) {
                    // Guarded by the range check above, so a selectedIndex of -1 draws no
                    // indicator at all.
                    TabRowDefaults.Indicator(Modifier.tabIndicatorOffset(tabPositions[selectedIndex]))
                }
            },
            tabs = content,
        )
    }
}

/**
 * A thin gray line split into pageCount equal segments, with a black segment that slides with the
 * pager.
 */
@Composable
fun ImageSliderIndicator(
    pageCount: Int,
    currentPage: Int,
    pageOffset: Float,
    modifier: Modifier,
) {
    Canvas(modifier = modifier.fillMaxWidth().height(40.dp)) {
        // One segment per page; the highlighted segment follows the swipe offset
        val segmentWidth = size.width / pageCount
        // The 2dp line is centered vertically in the 40dp-high canvas.
        val lineHeight = 2.dp.toPx()
        val top = center.y - lineHeight / 2
        drawRect(
            color = Color.LightGray,
            topLeft = Offset(0f, top),
            size = Size(size.width, lineHeight),
        )
        // The black segment starts at (currentPage + pageOffset) segment widths. For example, a
        // 300px width with 3 pages gives 100px segments, and page 1 with offset 0.5 puts its left
        // edge at 150px.
        drawRect(
            color = Color.Black,
            topLeft = Offset(segmentWidth * (currentPage + pageOffset), top),
            size = Size(segmentWidth, lineHeight),
        )
    }
}

/**
 * Background shown behind a swipe-to-dismiss row: a centered icon above a text label on a solid
 * color.
 */
@Composable
fun SwipeRowBackground(
    state: DismissState,
    backgroundColor: Color,
    contentColor: Color,
    icon: ImageVector,
    text: String,
) {
    // Alpha follows the dismiss progress fraction, so the background fades in as the row is
    // dragged. It is invisible at 0 and fully opaque at 1.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .graphicsLayer { alpha = state.progress.fraction },
        verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The text is also used as the icon's content description, so screen readers announce the
        // action even though it is drawn as text below.
        Icon(
            imageVector = icon,
            contentDescription = text,
            tint = contentColor,
        )
        Text(
            text = text,
            color = contentColor,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
        )
    }
}
