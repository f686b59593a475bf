/*
 * Supplies colors, typography, assets, config and localization to a Compose tree through
 * composition locals, and declares the default values for them. OGTheme keeps the current OGL10n
 * in remembered state and fills it from ogl10n.updates through L10nFlowCollector inside a
 * LaunchedEffect. It then provides that state's value through LocalL10n, alongside the other four
 * values. Theme adapts a configuration object to OGTheme, and getL10n reads the provided
 * localization back inside content. The default objects serve both as fallbacks for the static
 * locals and as ready-made arguments.
 */
package com.ralnenix.ogkit.ui.theme

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import de.fenmenia.nga.ui.typography.lineHeightStyle
import de.fenmenia.nga.ui.typography.platformStyle

import com.ralnenix.appkit.l10n.OGL10n

import pl.fenmenia.R

/**
 * Static locals are not tracked per reader: providing a different value recomposes the whole
 * provided subtree, and with no provider above, readers get the default object.
 */
val LocalOGColors = staticCompositionLocalOf { DefaultOGColors }
val LocalOGTypography = staticCompositionLocalOf { DefaultOGTypography }
val LocalOGAssets = staticCompositionLocalOf { DefaultOGAssets }
val LocalOGThemeConfig = staticCompositionLocalOf { DefaultOGThemeConfig }
/**
 * neverEqualPolicy makes every new provision count as a change even when the same OGL10n instance
 * is provided again, so readers recompose on each update; with no OGTheme above, reading this
 * throws.
 */
val LocalL10n = compositionLocalOf<OGL10n>(neverEqualPolicy()) { error("CompositionLocal L10n not present") }

@Composable
fun OGTheme(
    colors: OGColors,
    typography: OGTypography,
    assets: OGAssets,
    config: OGThemeConfig,
    ogl10n: OGL10n,
    content: @Composable () -> Unit
) {
    // Keyed on ogl10n, so passing a different instance starts a fresh state seeded with it;
    // neverEqualPolicy makes writing the same instance still notify readers of value.
    val localCurrentL10n = remember(ogl10n) {
        mutableStateOf(ogl10n, neverEqualPolicy())
    }

    // Follow l10n updates so the provided value stays current
    LaunchedEffect(ogl10n) {
        // The effect restarts with the same key as the state above, so collection always targets
        // the current state; collect suspends until the flow completes or the effect is cancelled
        // when ogl10n changes or OGTheme leaves composition.
        ogl10n.updates.collect(L10nFlowCollector(localCurrentL10n))
    }
    
    // Reading localCurrentL10n.value here subscribes OGTheme to the state, so each emission
    // recomposes it and re-provides LocalL10n. Before the first emission the provided value is
    // ogl10n itself.
    CompositionLocalProvider(
        LocalOGColors provides colors,
        LocalOGTypography provides typography,
        LocalOGAssets provides assets,
        LocalOGThemeConfig provides config,
        LocalL10n provides localCurrentL10n.value
    ) {
        content()
    }
}

/**
 * The config argument is always DefaultOGThemeConfig; configuration supplies only colors,
 * typography, assets and l10n.
 */
@Composable
fun Theme(
    configuration: OGThemeConfiguration,
    content: @Composable () -> Unit
) {
    OGTheme(
        colors = configuration.colors,
        typography = configuration.typography,
        assets = configuration.assets,
        config = DefaultOGThemeConfig,
        ogl10n = configuration.l10n,
        content = { content() }
    )
}

/**
 * Only valid inside OGTheme content, since LocalL10n has no usable default and throws otherwise.
 */
@Composable
fun getL10n(): OGL10n = LocalL10n.current

/**
 * Arguments are positional, so their order decides which slot each asset fills; ic_check,
 * ic_search_enter_term and ic_close each fill two slots. The Painter entries wrap
 * rememberVectorPainter in a lambda because it is composable and can only build a painter during
 * composition.
 */
val DefaultOGAssets = OGAssets(
    OGAssets.Icons(
        AssetDefinition.Painter { rememberVectorPainter(Icons.AutoMirrored.Filled.ArrowBack) },
        AssetDefinition.Drawable(R.drawable.ic_arrow_forward),
        AssetDefinition.Drawable(R.drawable.ic_check),
        AssetDefinition.Drawable(R.drawable.ic_check),
        AssetDefinition.Drawable(R.drawable.ic_close),
        AssetDefinition.Drawable(R.drawable.ic_delete),
        OGAssets.Icons.Push(),
        OGAssets.Icons.Search(
            AssetDefinition.Drawable(R.drawable.ic_search),
            AssetDefinition.Drawable(R.drawable.ic_search_enter_term),
            AssetDefinition.Drawable(R.drawable.ic_search_enter_term),
            AssetDefinition.Drawable(R.drawable.ic_close)
        ),
        OGAssets.Icons.Navigation(
            AssetDefinition.Painter { rememberVectorPainter(Icons.AutoMirrored.Filled.ArrowBack) }
        )
    ),
    OGAssets.Illustrations(
        AssetDefinition.Drawable(R.drawable.appbar_logo),
        AssetDefinition.Drawable(R.drawable.update_illustration_app_update),
        AssetDefinition.Drawable(R.drawable.illustration_bad_connection),
        AssetDefinition.Drawable(R.drawable.illustration_error),
        AssetDefinition.Drawable(R.drawable.ui_icon_image_placeholder_icon),
        OGAssets.Illustrations.Flags(OGAssets.Illustrations.Flags.default),
        OGAssets.Illustrations.Inbox(
            AssetDefinition.Drawable(R.drawable.illustration_inbox_empty),
            AssetDefinition.Drawable(R.drawable.illustration_inbox_message_error)
        ),
        OGAssets.Illustrations.Onboarding(
            listOf(AssetDefinition.Drawable(R.drawable.ui_icon_image_placeholder_icon)),
            null
        ),
        OGAssets.Illustrations.Push(
            AssetDefinition.Drawable(R.drawable.push_illustration_checkout_optin_hero),
            AssetDefinition.Drawable(R.drawable.push_illustration_static_background_generic),
            AssetDefinition.Drawable(R.drawable.push_illustration_animated_foreground_generic),
            AssetDefinition.Drawable(R.drawable.push_illustration_after_reavailability_optin_hero)
        )
    )
)

/**
 * Positional too: moving an argument shifts a color into another slot. Groups built with no
 * arguments keep their own defaults. Values use Compose's 0xAARRGGBB layout, and the two
 * 0x99-prefixed text colors are the only ones below full alpha.
 */
val DefaultOGColors = OGColors(
    OGColors.Accent(
        Color(0xFFCA000D),
        Color(0xFFE30614),
        Color(0xFF17C434),
        Color(0xFFE76609)
    ),
    OGColors.Background(),
    OGColors.NavigationBarElement(),
    OGColors.Overlay(),
    OGColors.Primary(
        Color(0xFF0B69FF),
        Color(0xFF0851C7),
        Color(0xFFCEE1FF)
    ),
    OGColors.Secondary(
        Color(0xFF001441),
        Color(0xFF000E2D),
        Color(0xFF7F89A0)
    ),
    OGColors.Text(
        Color(0xFFFFFFFF),
        Color(0xFF000000),
        Color(0x99000000),
        Color(0x99000000),
        Color(0xFFCEE1FF),
        Color(0xFFFFFFFF),
        Color(0xFF000000),
        Color(0xFFFFFFFF),
        Color(0xFF0B69FF),
        Color(0xFFE30614)
    ),
    OGColors.TopAppBarElement(
        Color(0xFFFFFFFF),
        Color(0xFF0B69FF),
        Color(0xFF000000),
        OGColors.TopAppBarElement.Search()
    )
)

/**
 * Every style shares the same lineHeightStyle and platformStyle and sets lineHeight above
 * fontSize, for example 9.sp text on a 16.sp line. Order maps each style to its constructor slot,
 * and OGTypography.Copy keeps its own defaults.
 */
val DefaultOGTypography = OGTypography(
    TextStyle(
        fontSize = 11.sp,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Normal,
        lineHeight = 16.sp,
        lineHeightStyle = lineHeightStyle,
        platformStyle = platformStyle
    ),
    TextStyle(
        fontSize = 13.sp,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Normal,
        lineHeight = 16.sp,
        lineHeightStyle = lineHeightStyle,
        platformStyle = platformStyle
    ),
    TextStyle(
        fontSize = 12.sp,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Bold,
        lineHeight = 20.sp,
        lineHeightStyle = lineHeightStyle,
        platformStyle = platformStyle
    ),
    TextStyle(
        fontSize = 13.sp,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Bold,
        lineHeight = 18.sp,
        lineHeightStyle = lineHeightStyle,
        platformStyle = platformStyle
    ),
    TextStyle(
        fontSize = 9.sp,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Bold,
        lineHeight = 16.sp,
        lineHeightStyle = lineHeightStyle,
        platformStyle = platformStyle
    ),
    OGTypography.Button(
        OGTypography.Button.Label(
            TextStyle(
                fontSize = 14.sp,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Bold,
                lineHeight = 24.sp,
                lineHeightStyle = lineHeightStyle,
                platformStyle = platformStyle
            ),
            TextStyle(
                fontSize = 12.sp,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Bold,
                lineHeight = 20.sp,
                lineHeightStyle = lineHeightStyle,
                platformStyle = platformStyle
            )
        )
    ),
    OGTypography.Copy(),
    OGTypography.Headline(
        TextStyle(
            fontSize = 18.sp,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Bold,
            lineHeight = 26.sp,
            lineHeightStyle = lineHeightStyle,
            platformStyle = platformStyle
        ),
        TextStyle(
            fontSize = 24.sp,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Medium,
            lineHeight = 26.sp,
            lineHeightStyle = lineHeightStyle,
            platformStyle = platformStyle
        ),
        TextStyle(
            fontSize = 32.sp,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Bold,
            lineHeight = 44.sp,
            lineHeightStyle = lineHeightStyle,
            platformStyle = platformStyle
        )
    ),
    OGTypography.Title(
        TextStyle(
            fontSize = 16.sp,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Bold,
            lineHeight = 20.sp,
            lineHeightStyle = lineHeightStyle,
            platformStyle = platformStyle
        ),
        TextStyle(
            fontSize = 14.sp,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Bold,
            lineHeight = 24.sp,
            lineHeightStyle = lineHeightStyle,
            platformStyle = platformStyle
        )
    ),
    TextStyle(
        fontSize = 16.sp,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Bold,
        lineHeight = 20.sp,
        lineHeightStyle = lineHeightStyle,
        platformStyle = platformStyle
    )
)

/**
 * Built with all default arguments. It is used both as the fallback for LocalOGThemeConfig and as
 * the fixed config that Theme passes to OGTheme.
 */
val DefaultOGThemeConfig = OGThemeConfig()
