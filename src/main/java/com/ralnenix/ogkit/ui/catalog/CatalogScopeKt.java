/*
 * Declares a static composition local for the catalog scope. Its default value comes from the
 * lambda built in the static initializer, so readers without a provider above them get that
 * default.
 */
package com.ralnenix.ogkit.ui.catalog;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

import com.ralnenix.ogkit.ui.theme.OGThemeKt$$ExternalSyntheticLambda0;

public abstract class CatalogScopeKt {

    public static final StaticProvidableCompositionLocal LocalCatalogScope;

    static {
        OGThemeKt$$ExternalSyntheticLambda0 localCatalogScope = new OGThemeKt$$ExternalSyntheticLambda0(11);
        LocalCatalogScope =  new StaticProvidableCompositionLocal( localCatalogScope );
    }
}
