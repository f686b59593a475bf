/*
 * Builds the first-run onboarding screen with Jetpack Compose. The public entry points
 * OnboardingScreen, OnboardingBackground and OnboardingLocaleIndicator do not lay out UI
 * themselves. Each packs its arguments into a spec object and passes it to CatalogScope.retrieve
 * with a string key. OnboardingUI lays out the screen from an OnboardingScreenSpec: a title, a
 * bullet list parsed from one localized string, buttons that send OnboardingContract events
 * through spec.onEvent, and an optional locale indicator pinned to the top-end corner.
 * OGKitOnboardingBackground shows a looping crossfade slideshow under a vertical darkening
 * gradient.
 */
package com.ralnenix.ogkit.onboarding.elements

import android.annotation.SuppressLint
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isSpecified
import com.ralnenix.appkit.l10n.getString
import com.ralnenix.ogkit.onboarding.OnboardingContract
import com.ralnenix.ogkit.ui.catalog.CatalogScope
import com.ralnenix.ogkit.ui.catalog.elements.PrimaryButton
import com.ralnenix.ogkit.ui.catalog.elements.SecondaryButton
import com.ralnenix.ogkit.ui.catalog.elements.TertiaryButton
import com.ralnenix.ogkit.ui.compose.AccelerateDecelerateEasing
import com.ralnenix.ogkit.ui.compose.LargeScreenContainer
import com.ralnenix.ogkit.ui.theme.AssetDefinition
import com.ralnenix.ogkit.ui.theme.LocalOGAssets
import com.ralnenix.ogkit.ui.theme.LocalOGTypography
import com.ralnenix.ogkit.ui.theme.painter
import com.ralnenix.ogkit.ui.util.keyboardFocusBorder
import kotlinx.coroutines.delay
import pl.fenmenia.R

@Composable
fun OnboardingScreen(
    catalogScope: CatalogScope,
    onEvent: (OnboardingContract.Event) -> Unit,
    localeText: String,
    localeImagePainter: Painter,
    isLoginVisible: Boolean,
    isRegisterVisible: Boolean,
    isLocaleIndicatorVisible: Boolean,
) {
    // The arguments go into OnboardingScreenSpec by position, so their order must match its
    // constructor. Three Boolean flags sit next to each other, so a reordering there would still
    // compile but would silently swap which elements are shown.
    catalogScope.retrieve(
        OnboardingScreenSpec(
            onEvent,
            localeText,
            localeImagePainter,
            isLoginVisible,
            isRegisterVisible,
            isLocaleIndicatorVisible,
        ),
        "ftue",
    )
}

@SuppressLint("DiscouragedApi")
@Composable
fun CatalogScope.OnboardingBackground(
    modifier: Modifier,
    images: List<AssetDefinition> = LocalOGAssets.current.illustrations.onboarding.backgroundImages,
) {
    // A resource id of a typed array of drawables, or null when none is configured.
    val defaultBackgroundImagesArray = LocalOGAssets.current.illustrations.onboarding.backgroundImagesArray
    val context = LocalContext.current

    // A resource array, if configured, takes precedence over the given images.
    val backgroundImages =
        remember(defaultBackgroundImagesArray) {
            defaultBackgroundImagesArray?.let { id ->
                val typedArray =
                    context.resources.obtainTypedArray(id)
                // Each array entry becomes a Drawable definition, in array order, so an array of
                // three drawables gives a list of three. getResourceId returns -1 for an entry
                // that is not a resource reference.
                List(typedArray.length()) { AssetDefinition.Drawable(typedArray.getResourceId(it, -1)) }
            } ?: images
        }

    // The resolved list, not the `images` argument, goes into the spec.
    retrieve(
        OnboardingBackgroundSpec(
            modifier = modifier,
            images = backgroundImages,
        ),
        "ftue_firstScreen_background",
    )
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun OnboardingUI(catalogScope: CatalogScope, spec: OnboardingScreenSpec) {
    // testTagsAsResourceId exposes the buttons' keys as resource ids to UI test tooling. The outer
    // Box lets the locale indicator float above the scrolling content.
    Box(
        modifier = Modifier.fillMaxSize().semantics { testTagsAsResourceId = true },
        contentAlignment = Alignment.TopStart,
    ) {
        // Vertical scrolling keeps every button reachable when the text and buttons are taller
        // than the screen. isTraversalGroup scopes the traversalIndex values set on the buttons
        // below to this container.
        LargeScreenContainer(
            modifier =
                Modifier.fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .semantics { isTraversalGroup = true },
            alignment = Alignment.BottomCenter,
        ) {
            Column(
                modifier =
                    Modifier.fillMaxSize()
                        .systemBarsPadding()
                        .padding(horizontal = 16.dp)
                        .align(Alignment.BottomStart),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The app name from resources is passed as the value for the %{name} placeholder
                // in the title text.
                OnboardingTitle(
                    text = getString("onboarding.welcome.title", "%{name}" to stringResource(R.string.app_name)),
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The USPs come as one text with a dash at the start of each line.
                val uspList = getString("onboarding.welcome.uspList")
                val usps =
                    if (uspList.isEmpty()) {
                        emptyList()
                    } else {
                        // Splitting on a newline followed by a dash separates the items, and
                        // trimStart removes the first item's leading dash plus any spaces. For
                        // example, "- Fast\n- Cheap" splits into "- Fast" and " Cheap", which
                        // become "Fast" and "Cheap".
                        uspList.split(Regex("\n-")).map { it.trimStart('-', ' ') }
                    }
                OnboardingBulletPoints(items = usps)
                Spacer(modifier = Modifier.height(24.dp))
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // traversalIndex 1, 2 and 3 fix the screen-reader order as login, register,
                    // shop. This order holds even when the first two buttons are hidden by their
                    // flags. The shop button is always shown.
                    if (spec.showLoginButton) {
                        catalogScope.PrimaryButton(
                            text = getString("onboarding.welcome.login.button"),
                            onClick = { spec.onEvent(OnboardingContract.Event.LoginClick) },
                            modifier =
                                Modifier.keyboardFocusBorder()
                                    .align(Alignment.CenterHorizontally)
                                    .semantics { traversalIndex = 1f }
                                    .padding(bottom = 8.dp),
                            key = "ftue_firstScreen_buttonLogin",
                        )
                    }
                    if (spec.showRegisterButton) {
                        catalogScope.SecondaryButton(
                            text = getString("onboarding.welcome.register.button"),
                            onClick = { spec.onEvent(OnboardingContract.Event.RegisterClick) },
                            modifier =
                                Modifier.keyboardFocusBorder()
                                    .align(Alignment.CenterHorizontally)
                                    .semantics { traversalIndex = 2f }
                                    .padding(bottom = 8.dp),
                            key = "ftue_firstScreen_buttonRegister",
                        )
                    }
                    catalogScope.TertiaryButton(
                        text = getString("onboarding.welcome.shop.button"),
                        onClick = { spec.onEvent(OnboardingContract.Event.ToShopClick) },
                        modifier =
                            Modifier.keyboardFocusBorder()
                                .align(Alignment.CenterHorizontally)
                                .semantics { traversalIndex = 3f },
                        key = "ftue_firstScreen_buttonToShop",
                    )
                }
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
        // The indicator is placed in the outer Box after the scroll container, so it is drawn on
        // top of the content and does not scroll with it.
        if (spec.showLocaleIndicator) {
            val countryChooseDescription = getString("onboarding.welcome.buttonCountryChoose.accessibility")
            catalogScope.OnboardingLocaleIndicator(
                imagePainter = spec.localeImagePainter,
                text = spec.localeText,
                onClick = { spec.onEvent(OnboardingContract.Event.LocaleClick) },
                modifier =
                    Modifier.padding(top = 20.dp, end = 16.dp)
                        .heightIn(min = 48.dp)
                        .systemBarsPadding()
                        .keyboardFocusBorder()
                        .align(Alignment.TopEnd)
                        .semantics { contentDescription = countryChooseDescription },
            )
        }
    }
}

@Composable
fun ResponsiveText(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
) {
    // Keying remember on style.fontSize resets the shrunken size whenever the style's own size
    // changes.
    var fontSize by remember(style.fontSize) { mutableStateOf(style.fontSize) }
    Text(
        modifier = modifier,
        text = text,
        style = style,
        fontSize = fontSize,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
        onTextLayout = { result ->
            if (result.hasVisualOverflow && fontSize.isSpecified) {
                fontSize *= 0.9f
            }
        },
    )
}

@Composable
private fun OnboardingTitle(
    text: String,
    modifier: Modifier = Modifier,
) {
    // The heading semantics let screen readers announce and navigate to the title as a heading.
    ResponsiveText(
        text = text,
        style = LocalOGTypography.current.headline.XXL,
        modifier = modifier.semantics { heading() },
    )
}

@Composable
private fun SlideShow(
    images: List<AssetDefinition.Drawable>,
    modifier: Modifier = Modifier,
    delayMillis: Long = 3000L,
    animationDurationMillis: Int = 2000,
) {
    // rememberSaveable keeps the current slide across configuration changes such as rotation.
    var imageIndex by rememberSaveable { mutableIntStateOf(0) }
    // Clamps the index when the list has become shorter. For example, index 4 with a new list of
    // three images becomes 2.
    imageIndex = imageIndex.coerceAtMost(images.size - 1)
    // The loop restarts when the image list or the delay changes. Every delayMillis it advances
    // the index modulo the list size, so three images cycle 0, 1, 2, 0.
    LaunchedEffect(
        images,
        delayMillis,
    ) {
        while (true) {
            delay(delayMillis)
            imageIndex = (imageIndex + 1) % images.size
        }
    }
    // With the defaults, each fade takes 2000ms of the 3000ms period, leaving each image fully
    // visible for about one second before the next fade starts.
    Crossfade(
        modifier = modifier,
        targetState = imageIndex,
        animationSpec =
            tween(
                durationMillis = animationDurationMillis,
                easing = AccelerateDecelerateEasing,
            ),
        label = "ftue_background_slideshow_crossfade",
    ) { index ->
        Image(
            painter = images[index].painter,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
            alignment = Alignment.Center,
        )
    }
}

@Composable
fun CatalogScope.OnboardingLocaleIndicator(
    imagePainter: Painter,
    text: String?,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // Forwards the arguments unchanged under the locale indicator's key. The text may be null.
    retrieve(
        OnboardingLocaleIndicatorSpec(
            imagePainter = imagePainter,
            text = text,
            onClick = onClick,
            modifier = modifier,
        ),
        "ftue_firstScreen_localeIndicator",
    )
}

@Composable
private fun OnboardingBulletPoints(
    items: List<String>,
) {
    // One localized description is announced for the whole list, alongside its collection info.
    val description = getString("onboarding.welcome.uspList.accessibility")
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        modifier =
            Modifier.semantics {
                contentDescription = description
                // Declaring a one-column collection, with a row index on each item, lets
                // accessibility services report an item's position, such as item 2 of 3.
                collectionInfo = CollectionInfo(rowCount = items.size, columnCount = 1)
            },
    ) {
        // Provides the body copy style as the default for the bullets' Text, because
        // OnboardingBulletPoint sets no style of its own.
        ProvideTextStyle(LocalOGTypography.current.copy.L) {
            items.forEachIndexed { index, item ->
                OnboardingBulletPoint(
                    painter = LocalOGAssets.current.icons.bullet.painter,
                    text = item.trim(),
                    modifier =
                        Modifier.semantics {
                            collectionItemInfo =
                                CollectionItemInfo(rowIndex = index, rowSpan = 1, columnIndex = 0, columnSpan = 1)
                        },
                )
            }
        }
    }
}

@Composable
private fun OnboardingBulletPoint(
    painter: Painter,
    text: String,
    modifier: Modifier = Modifier,
) {
    Row(verticalAlignment = Alignment.CenterVertically, modifier = modifier) {
        // The bullet icon is decorative, so only the text is read aloud.
        Icon(painter = painter, contentDescription = null)
        Spacer(modifier = Modifier.width(12.dp))
        Text(text = text)
    }
}

/**
 * # Onboarding Background
 *
 * Image of the Background for the Onboarding screen.
 *
 *
 * @param images The list of images to show as onboarding background.
 * @param modifier The modifier to apply to this layout.
 * @param contentScale The scale of the image.
 * @param alignment The alignment of the image.
 * @constraint None
 */
@Composable
fun OGKitOnboardingBackground(
    images: List<AssetDefinition.Drawable>,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    alignment: Alignment = Alignment.Center,
) {
    // The slideshow is drawn first, and the gradient box after it covers it completely.
    Box(modifier) {
        SlideShow(
            modifier = Modifier.fillMaxSize(),
            images = images,
        )
        // The gradient runs from fully transparent at the top to black at 0xCC alpha, about 80%
        // opaque, at the bottom. An infinite end offset makes the gradient span the box's full
        // height, which darkens the lower area where the text and buttons sit.
        Box(
            modifier =
                Modifier.fillMaxSize().background(
                    Brush.linearGradient(
                        colors =
                            listOf(
                                Color.Transparent,
                                Color(0xCC000000),
                            ),
                        start = Offset(0.0f, 0.0f),
                        end = Offset(0.0f, Float.POSITIVE_INFINITY),
                    ),
                ),
        )
    }
}
