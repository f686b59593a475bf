package de.fenmenia.nga.ui;

import com.ralnenix.appkit.l10n.OGL10n;
import com.ralnenix.ogkit.ui.theme.OGAssets;
import com.ralnenix.ogkit.ui.theme.OGColors;
import com.ralnenix.ogkit.ui.theme.OGThemeConfiguration;
import com.ralnenix.ogkit.ui.theme.OGTypography;

public final class FenmeniaOGThemeConfiguration implements OGThemeConfiguration {
    public final OGL10n l10n;
    public final OGColors colors;
    public final OGTypography typography;
    public final OGAssets assets;

    /**
     * Only localisation comes from the caller. Colors, typography and assets are always taken from
     * the shared Fenmenia values, so every instance reports the same theme apart from l10n.
     */
    public FenmeniaOGThemeConfiguration(OGL10n l10n) {
        this.l10n = l10n;
        this.colors = FenmeniaOGThemeConfigurationKt.FenmeniaOGColors;
        this.typography = FenmeniaOGThemeConfigurationKt.FenmeniaOGTypography;
        this.assets = FenmeniaOGThemeConfigurationKt.FenmeniaOgAssets;
    }

    @Override
    public final OGL10n getL10n() {
        return this.l10n;
    }

    @Override
    public final OGColors getColors() {
        return this.colors;
    }

    @Override
    public final OGTypography getTypography() {
        return this.typography;
    }

    @Override
    public final OGAssets getAssets() {
        return this.assets;
    }
}
