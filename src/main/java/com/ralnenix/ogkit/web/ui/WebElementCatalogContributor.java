/*
 * Passes its function straight to ElementCatalogContributorImpl and adds no behavior or state of
 * its own.
 */
package com.ralnenix.ogkit.web.ui;

import com.ralnenix.ogkit.ui.catalog.ElementCatalogContributorImpl;

import kotlin.jvm.functions.Function1;

public final class WebElementCatalogContributor extends ElementCatalogContributorImpl {
    public WebElementCatalogContributor(Function1 function1) {
        super(function1);
    }
}
