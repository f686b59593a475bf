/*
 * Exposes a ColorDefinition to composables through the LocalColors composition local. LocalColors
 * is created at class load with OGThemeKtLambda(13) as the factory for its default value.
 * getOgColors reads the current value by consuming the local from the Composer it is given.
 */
package com.ralnenix.ogkit.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.NeverEqualPolicy;
import androidx.compose.runtime.OpaqueKey;

import com.ralnenix.ogkit.ui.theme.OGThemeKtLambda;

public abstract class ColorDefinitionKt {
    public static final DynamicProvidableCompositionLocal LocalColors;

    static {
        OGThemeKtLambda defaultFactory = new OGThemeKtLambda(13);
        // NeverEqualPolicy treats each newly provided value as changed, so readers are invalidated
        // whenever the local is provided again.
        NeverEqualPolicy policy = NeverEqualPolicy.INSTANCE$3;
        LocalColors = new DynamicProvidableCompositionLocal(policy, defaultFactory);
    }

    public static final ColorDefinition getOgColors(Composer composer) {
        OpaqueKey invocation = ComposerKt.invocation;
        // The Composer must be a ComposerImpl and the provided value a ColorDefinition, or a cast
        // throws ClassCastException.
        ColorDefinition colorDefinition = (ColorDefinition) ((ComposerImpl) composer).consume(LocalColors);
        return colorDefinition;
    }
}
