package com.ralnenix.ogkit.ui.theme

import com.ralnenix.appkit.l10n.OGL10n

/**
 * What an app hands to [Theme]: its colors, typography, assets and localisation.
 */
interface OGThemeConfiguration {
    val l10n: OGL10n
    val colors: OGColors
    val typography: OGTypography
    val assets: OGAssets
}

/**
 * The ogkit defaults with the given localisation.
 */
class DefaultOGThemeConfiguration(
    override val l10n: OGL10n,
) : OGThemeConfiguration {
    /**
     * Only the localisation varies; colors, typography and assets are always the shared defaults.
     */
    override val colors: OGColors = DefaultOGColors
    override val typography: OGTypography = DefaultOGTypography
    override val assets: OGAssets = DefaultOGAssets
}

/**
 * Theme settings that are not colors, typography or assets; none are configurable yet.
 */
class OGThemeConfig
