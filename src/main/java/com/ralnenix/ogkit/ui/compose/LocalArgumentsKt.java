/*
 * Declares LocalArguments, a static composition local whose default value, used when no provider
 * sets one, comes from OGThemeKtLambda(15).
 */
package com.ralnenix.ogkit.ui.compose;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

import com.ralnenix.ogkit.ui.theme.OGThemeKtLambda;

public abstract class LocalArgumentsKt {
    public static final StaticProvidableCompositionLocal LocalArguments;

    static {
        OGThemeKtLambda defaultFactory = new OGThemeKtLambda(15);
        // A static local does not track individual reads, so providing a new value recomposes the
        // whole subtree under the provider.
        LocalArguments = new StaticProvidableCompositionLocal(defaultFactory);
    }
}
