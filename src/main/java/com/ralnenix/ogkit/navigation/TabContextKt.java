/*
 * Holds two static composition locals for tab context, a regular and a safe one, each with its own
 * default factory.
 */
package com.ralnenix.ogkit.navigation;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

import com.ralnenix.ogkit.ui.theme.OGThemeKt$$ExternalSyntheticLambda0;

public abstract class TabContextKt {
    public static final StaticProvidableCompositionLocal LocalTabContext;
    public static final StaticProvidableCompositionLocal SafeLocalTabContext;

    static {
        OGThemeKt$$ExternalSyntheticLambda0 tabContextDefault = new OGThemeKt$$ExternalSyntheticLambda0(2);
        LocalTabContext = new StaticProvidableCompositionLocal(tabContextDefault);
        // Id 3 differs from the id 2 above, so the two locals fall back to separate lambda
        // branches.
        OGThemeKt$$ExternalSyntheticLambda0 safeTabContextDefault = new OGThemeKt$$ExternalSyntheticLambda0(3);
        SafeLocalTabContext = new StaticProvidableCompositionLocal(safeTabContextDefault);
    }
}
