/*
 * Builds the UI catalog Koin module once, during class initialization. It creates an empty Module,
 * runs the lambda against it and then publishes it in the static field.
 */
package com.ralnenix.ogkit.ui.catalog;

import com.ralnenix.ogkit.ui.ComposeFragment$$ExternalSyntheticLambda4;

import org.koin.core.module.Module;

public abstract class UiCatalogKoinModuleContributorKt {

    public static final Module uiCatalogKoinModule;

    static {
        final ComposeFragment$$ExternalSyntheticLambda4 moduleDeclaration = new ComposeFragment$$ExternalSyntheticLambda4(15);
        final Module module = new Module();
        moduleDeclaration.invoke(module);
        uiCatalogKoinModule = module;
    }
}
