package com.ralnenix.ogkit.update;

import com.ralnenix.ogkit.ui.catalog.ElementCatalogContributorImpl;

import kotlin.jvm.functions.Function1;

/**
 * Contributes the app update elements (the force update icon) to the element catalog.
 */
public final class AppUpdateElementCatalogContributor extends ElementCatalogContributorImpl {

    /**
     * Uses the single-argument super constructor, so priority stays 0.
     */
    public AppUpdateElementCatalogContributor(Function1 function1) {
        super(function1);
    }
}
