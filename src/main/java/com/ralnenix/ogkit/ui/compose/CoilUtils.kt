/*
 * Composable helpers that size screens and dialogs for large displays, load images with
 * placeholders and resolve labels to strings. getLayoutDefinition derives the content width,
 * height and paddings from the screen configuration and the system bar insets. ImageContentLayout,
 * LargeScreenContainer and LargeScreenDialog call it on each composition, and LargeScreenDialog
 * passes its measurements to PopupContainer inside a FullScreenDialog. PlaceholderAsyncImage
 * builds a Coil request and shows PlaceholderImage while loading and on error. OnLifecycleEvent
 * ties a callback to the current lifecycle owner, and the LabelSource extensions turn each label
 * variant into a string through the l10n lookup.
 */
package com.ralnenix.ogkit.ui.compose

import android.content.Context
import android.os.Build
import android.view.Window
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import coil3.compose.SubcomposeAsyncImage
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.size.Size
import com.ralnenix.appkit.l10n.OGL10n
import com.ralnenix.ogkit.base.util.LabelSource
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.theme.LocalOGAssets
import com.ralnenix.ogkit.ui.theme.LocalOGColors
import com.ralnenix.ogkit.ui.theme.getL10n
import java.util.UUID
import kotlin.math.min

/**
 * Shows [content] in a dialog window that fills the whole screen.
 */
@Composable
fun FullScreenDialog(
    onDismissRequest: () -> Unit,
    configureWindow: (Window) -> Unit,
    content: @Composable () -> Unit
) {
    val view = LocalView.current
    val composition = rememberCompositionContext()
    // rememberSaveable keeps the id across configuration changes while the dialog stays in the
    // composition, and the wrapper receives it together with the host view.
    val id = rememberSaveable { UUID.randomUUID() }
    // The wrapper is built once per host view, and its content is bound to this composition's
    // context so the dialog sees the caller's CompositionLocals. onDismissRequest and
    // configureWindow are captured at creation, so later values passed for the same view do not
    // reach the wrapper.
    val dialog = remember(view) {
        FullScreenDialogWrapper(view, id, onDismissRequest, configureWindow).apply {
            dialogContent.setContent(composition) { content() }
        }
    }
    // Visibility follows the effect: the dialog is shown when it enters composition, and on
    // leaving it is dismissed before its composition is disposed.
    DisposableEffect(dialog) {
        dialog.show()
        onDispose {
            dialog.dismiss()
            dialog.disposeComposition()
        }
    }
}

/**
 * Stacks its children vertically in a column no wider than maxContentWidth and leaves
 * relativeImageHeight of empty space above the first child.
 */
@Composable
fun ImageContentLayout(
    modifier: Modifier = Modifier,
    relativeImageHeight: Dp = 0.dp,
    maxContentWidth: Dp = getLayoutDefinition().maxContentWidth,
    content: @Composable () -> Unit
) {
    // The policy is rebuilt only when the width cap or the top offset changes.
    val measurePolicy = remember(maxContentWidth, relativeImageHeight) {
        MeasurePolicy { measurables, constraints ->
            val contentWidth = min(constraints.maxWidth, maxContentWidth.roundToPx())
            val placeables = measurables.map {
                // Children get minWidth 0, so they may be narrower than the cap, while the height
                // constraints pass through unchanged.
                it.measure(constraints.copy(minWidth = 0, maxWidth = contentWidth))
            }
            val imageOffset = relativeImageHeight.roundToPx()
            // With a 50px offset and children of 100px and 200px, the total is 350px, clamped into
            // the incoming height range; the width is raised to minWidth if needed.
            val height = placeables.sumOf { it.height } + imageOffset
            layout(
                contentWidth.coerceAtLeast(constraints.minWidth),
                height.coerceIn(constraints.minHeight, constraints.maxHeight)
            ) {
                // Children are placed in measure order, so in the example they sit at y=50 and
                // y=150. placeRelative mirrors x in right-to-left layouts.
                var y = imageOffset
                placeables.forEach { placeable ->
                    placeable.placeRelative(0, y)
                    y += placeable.height
                }
            }
        }
    }

    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = measurePolicy
    )
}

/**
 * When openWholeApp is true the content box gets the optimal content width; otherwise it wraps its
 * content. While openWholeApp and showSignInForm are both true, an outlined full-height column of
 * the same width is shown as well.
 */
@Composable
fun LargeScreenContainer(
    wideModePadding: Modifier = Modifier,
    modifier: Modifier = Modifier,
    openWholeApp: Boolean = true,
    showSignInForm: Boolean = true,
    alignment: Alignment = Alignment.TopCenter,
    content: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        val layoutDefinition = getLayoutDefinition()

        // wideModePadding is the start of this modifier chain, so any padding it carries is
        // applied before fillMaxSize. The content is then positioned by alignment inside the
        // remaining area.
        Box(
            modifier = wideModePadding.fillMaxSize(),
            contentAlignment = alignment
        ) {
            Box(
                modifier = if (openWholeApp) {
                    Modifier.width(layoutDefinition.optimalContentMeasurements.contentWidth)
                } else {
                    Modifier
                },
                contentAlignment = Alignment.TopStart
            ) {
                content()
            }
        }

        // Entering and leaving use AnimatedVisibility's default animations. As the last child of
        // the outer Box, it is drawn above the content and centred at the top.
        AnimatedVisibility(
            visible = openWholeApp,
        ) {
            if (showSignInForm) {
                Box(
                    Modifier
                        .fillMaxHeight()
                        .width(layoutDefinition.optimalContentMeasurements.contentWidth)
                        .border(Dp.Hairline, Color.LightGray)
                )
            }
        }
    }
}

/**
 * Dims the window by dimAmount before the caller's configureWindow runs, so the caller can
 * override the dim. The content goes into a PopupContainer sized by the current layout definition,
 * so a tap outside the content area calls onDismissRequest.
 */
@Composable
fun LargeScreenDialog(
    onDismissRequest: () -> Unit,
    dimAmount: Float = 0.5f,
    configureWindow: (Window) -> Unit = {},
    content: @Composable () -> Unit
) {
    FullScreenDialog(
        onDismissRequest = onDismissRequest,
        configureWindow = { window ->
            window.setDimAmount(dimAmount)
            configureWindow(window)
        },
        content = {
            PopupContainer(
                opt = getLayoutDefinition().optimalContentMeasurements,
                dismissDialog = onDismissRequest,
                modifier = Modifier.fillMaxSize(),
                content = content
            )
        }
    )
}

/**
 * A wrapper for Scaffolds within OGKit that consumes the bottom navigation bar insets
 * when [handleNavigationPadding] is set.
 */
@Composable
fun CatalogScope.OGKitScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    containerColor: Color = LocalOGColors.current.background.background0,
    contentColor: Color = LocalOGColors.current.text.onlight,
    handleNavigationPadding: Boolean = true,
    contentWindowInsets: WindowInsets = WindowInsets.safeDrawing,
    content: @Composable CatalogScope.(PaddingValues) -> Unit
) {
    // consumeWindowInsets marks the bottom navigation bar inset as already used, so insets read
    // inside the Scaffold, including contentWindowInsets, no longer include it. When
    // handleNavigationPadding is false, nothing is consumed.
    Scaffold(
        modifier = modifier
            .consumeWindowInsets(
                if (handleNavigationPadding) {
                    WindowInsets.navigationBars.only(WindowInsetsSides.Bottom).asPaddingValues()
                } else {
                    PaddingValues(0.dp)
                }
            )
            .semantics {  },
        topBar = topBar,
        bottomBar = bottomBar,
        snackbarHost = snackbarHost,
        floatingActionButton = floatingActionButton,
        containerColor = containerColor,
        contentColor = contentColor,
        contentWindowInsets = contentWindowInsets
    ) {
        // The receiver is the caller's CatalogScope, and the padding passed on is the Scaffold's
        // inner padding.
        content(it)
    }
}

/**
 * Observes the current [androidx.lifecycle.LifecycleOwner] and calls [onEvent]
 * whenever [lifecycleEvent] occurs.
 */
@Composable
fun OnLifecycleEvent(lifecycleEvent: Lifecycle.Event, onEvent: () -> Unit) {
    // rememberUpdatedState lets the observer always call the latest onEvent without being
    // registered again when the lambda changes.
    val eventHandler = rememberUpdatedState(onEvent)
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)
    // The effect is keyed on the owner, so a new lifecycle owner removes the old observer and
    // registers a new one on its lifecycle.
    DisposableEffect(lifecycleOwner.value) {
        val lifecycle = lifecycleOwner.value.lifecycle
        val observer = LifecycleEventObserver { _, event ->
            if (event == lifecycleEvent) {
                eventHandler.value()
            }
        }

        // Adding an observer replays events up to the current state, so an event the lifecycle has
        // already passed, such as ON_CREATE, calls onEvent right away.
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
}

/**
 * Uses `coil3.compose.SubcomposeAsyncImage` to fetch and render the image at [data],
 * showing [loadingIcon] while loading and [errorIcon] if loading fails
 */
@Composable
internal fun PlaceholderAsyncImage(
    data: String,
    modifier: Modifier,
    loadingIcon: Painter = LocalOGAssets.current.illustrations.imagePlaceholder.getPainter(),
    ogPlaceholderBackground: Color = LocalOGColors.current.background.background10,
    errorIcon: Painter = loadingIcon,
    contentDescription: String? = null,
    alpha: Float = 1.0f,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    allowHardware: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
) {
    // The request is built again on every recomposition from the current context. Size.ORIGINAL
    // loads the image at its full pixel size rather than the layout size, and hardware bitmaps are
    // allowed by default only from API 28.
    SubcomposeAsyncImage(
        model = LocalContext.current.let { ctx ->
            ImageRequest.Builder(ctx)
                .data(data)
                .size(Size.ORIGINAL)
                .allowHardware(allowHardware)
                .build()
        },
        contentDescription = contentDescription,
        modifier = modifier,
        loading = {
            PlaceholderImage(
                painter = loadingIcon,
                ogPlaceholderBackground = ogPlaceholderBackground
            )
        },
        error = {
            PlaceholderImage(
                painter = errorIcon,
                ogPlaceholderBackground = ogPlaceholderBackground
            )
        },
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha
    )
}

/**
 * Fills all the space offered with a flat background and centres the painter at its intrinsic
 * size. The image has a null content description, so accessibility services treat it as
 * decorative.
 */
@Composable
internal fun PlaceholderImage(
    modifier: Modifier = Modifier,
    painter: Painter = LocalOGAssets.current.illustrations.imagePlaceholder.getPainter(),
    ogPlaceholderBackground: Color = LocalOGColors.current.background.background10
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                ogPlaceholderBackground,
                RectangleShape
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
        )
    }
}

/**
 * The outer Box takes the caller's modifier and dismisses on tap. The fixed-size inner box is
 * centred inside it.
 */
@Composable
fun PopupContainer(
    opt: LayoutDefinition.OptimalContentMeasurement,
    dismissDialog: () -> Unit,
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    val padding = opt.padding
    // A null indication turns off the ripple, so taps on the background give no visual feedback.
    Box(modifier = modifier.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = dismissDialog
    ), contentAlignment = Alignment.Center) {

        // The order matters here. Padding is applied first, and the same values are consumed so
        // that window insets inside are not counted twice. requiredWidth and requiredHeight then
        // force the content size even if less space remains, and the shadow follows that
        // rectangle. The box itself cannot take focus.
        Box(
            Modifier
                .focusProperties { canFocus = false }
                .padding(padding)
                .consumeWindowInsets(padding)
                .requiredWidth(opt.contentWidth)
                .requiredHeight(opt.contentHeight)
                .shadow(8.dp, RectangleShape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    // make sure no clicks on the dialog-layer result in
                    // dimissing the dialog
                    onClick = {}
                ),
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }
    }
}

/**
 * Because it is defined on Modifier.Companion, it is called as Modifier.applyAndConsumePaddings
 * and always starts a new chain rather than extending an existing modifier.
 */
fun Modifier.Companion.applyAndConsumePaddings(paddingValues: PaddingValues): Modifier {
    return this.padding(paddingValues).consumeWindowInsets(paddingValues)
}

/**
 * Start and end come from the left and right of horizontalPadding, resolved left-to-right, and top
 * and bottom come from verticalPadding. The other sides of each input are dropped.
 */
private fun createPaddingValues(
    horizontalPadding: PaddingValues,
    verticalPadding: PaddingValues
): PaddingValues {
    return PaddingValues(
        start = horizontalPadding.calculateLeftPadding(LayoutDirection.Ltr),
        end = horizontalPadding.calculateRightPadding(LayoutDirection.Ltr),
        top = verticalPadding.calculateTopPadding(),
        bottom = verticalPadding.calculateBottomPadding()
    )
}

@Composable
internal fun getLayoutDefinition(): LayoutDefinition {
    // The screen size comes from the configuration in dp, so this recomposes when the
    // configuration changes.
    val config = LocalConfiguration.current
    val screenWidth = config.screenWidthDp.dp
    val screenHeight = config.screenHeightDp.dp

    val statusBarPaddings = WindowInsets.statusBars.asPaddingValues()
    val navigationBarPaddings = WindowInsets.navigationBars.asPaddingValues()

    // add the system bar insets to the screen size
    val totalSafeScreenWidth = screenWidth +
        statusBarPaddings.calculateLeftPadding(LayoutDirection.Ltr) +
        statusBarPaddings.calculateRightPadding(LayoutDirection.Ltr) +
        navigationBarPaddings.calculateLeftPadding(LayoutDirection.Ltr) +
        navigationBarPaddings.calculateRightPadding(LayoutDirection.Ltr)
    val totalSafeScreenHeight = screenHeight +
        navigationBarPaddings.calculateBottomPadding() +
        statusBarPaddings.calculateTopPadding()

    // Any width below 840dp selects 520dp, and wider screens select 600dp. For example, a
    // totalSafeScreenWidth of 900dp gives 600dp, and 700dp gives 520dp.
    val minWideScreenWidth = if (totalSafeScreenWidth < 600.dp ||
        totalSafeScreenWidth < 840.dp) {
        520.dp
    } else 600.dp

    // Safe heights of at least 480dp select 700dp; shorter ones select 480dp.
    val minWideScreenHeight = if (totalSafeScreenHeight >= 480.dp) {
        700.dp
    } else 480.dp

    // Wide mode compares the plain screenWidth, not the width with insets added. For example,
    // 900dp by 800dp with no insets gives limits of 600dp and 700dp; both are exceeded, so the
    // content is 600dp by 700dp and centred both ways.
    val hasMaxContentWidth = screenWidth > minWideScreenWidth

    val hasMaxContentHeight = hasMaxContentWidth && screenHeight > minWideScreenHeight

    // on wide screens the content is limited to the minimal wide screen width
    val maxContentWidth = if (hasMaxContentWidth) minWideScreenWidth else screenWidth
    // Without the height limit, the height is the screen height minus the status bar top inset.
    val maxContentHeight = if (hasMaxContentHeight) minWideScreenHeight
        else (screenHeight - statusBarPaddings.calculateTopPadding())

    // In the wide branch, the outer padding takes the side insets of both bars plus the bottom
    // navigation inset, and the content itself gets no padding.
    val optimalLayout = if (hasMaxContentWidth) {
        LayoutDefinition.OptimalContentMeasurement(
            contentWidth = maxContentWidth,
            contentHeight = maxContentHeight,
            shouldCenterContentHorizontally = hasMaxContentWidth,
            shouldCenterContentVertically = hasMaxContentHeight,
            padding = createPaddingValues(
                horizontalPadding = PaddingValues(
                    start = statusBarPaddings.calculateLeftPadding(LayoutDirection.Ltr) +
                        navigationBarPaddings.calculateLeftPadding(LayoutDirection.Ltr),
                    end = statusBarPaddings.calculateLeftPadding(LayoutDirection.Ltr) +
                        navigationBarPaddings.calculateRightPadding(LayoutDirection.Ltr)
                ),
                verticalPadding = PaddingValues(
                    bottom = navigationBarPaddings.calculateBottomPadding()
                )
            ),
            contentPadding = createPaddingValues(
                horizontalPadding = PaddingValues(
                    horizontal = 0.dp,
                    vertical = 0.dp
                ),
                verticalPadding = PaddingValues(
                    horizontal = 0.dp,
                    vertical = 0.dp
                )
            )
        )
    } else {
        // In the narrow branch, for example a 400dp phone, the width is the full screen width. The
        // height works out to screenHeight plus the status bar top inset, because the navigation
        // inset added earlier is subtracted again. The bottom navigation inset becomes outer
        // padding and the status bar top inset becomes content padding.
        LayoutDefinition.OptimalContentMeasurement(
            contentWidth = maxContentWidth,
            contentHeight = totalSafeScreenHeight - navigationBarPaddings.calculateBottomPadding(),
            shouldCenterContentHorizontally = hasMaxContentWidth,
            shouldCenterContentVertically = hasMaxContentHeight,
            padding = createPaddingValues(
                horizontalPadding = PaddingValues(
                    horizontal = 0.dp,
                    vertical = 0.dp
                ),
                verticalPadding = PaddingValues(
                    bottom = navigationBarPaddings.calculateBottomPadding()
                )
            ),
            contentPadding = createPaddingValues(
                horizontalPadding = PaddingValues(
                    horizontal = 0.dp,
                    vertical = 0.dp
                ),
                verticalPadding = PaddingValues(
                    top = statusBarPaddings.calculateTopPadding()
                )
            )
        )
    }

    // Returns the two chosen thresholds together with the chosen measurements.
    return LayoutDefinition(
        minWideScreenWidth,
        minWideScreenHeight,
        optimalLayout
    )
}

/**
 * Reads the context and l10n from the composition and delegates to the non-composable overload.
 */
@Composable
fun LabelSource.resolve(): String {
    return resolve(LocalContext.current, getL10n())
}

/**
 * Every variant ends as a string. ResourceName is looked up by name, Resource is first turned into
 * its full resource name, and String returns its name unchanged.
 */
internal fun LabelSource.resolve(context: Context, l10n: OGL10n): String {
    return when(this) {
        is LabelSource.ResourceName -> {
            l10n.resolve(stringResName)
        }

        is LabelSource.Resource -> {
            // getResourceName returns the fully qualified package:type/entry name and throws
            // Resources.NotFoundException for an unknown id. l10n then resolves that full name,
            // not the numeric id.
            val resName = context.resources.getResourceName(this.stringResId)
            l10n.resolve(resName)
        }

        is LabelSource.String -> name
    }

}
