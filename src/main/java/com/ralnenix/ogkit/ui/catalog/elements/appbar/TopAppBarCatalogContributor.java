/*
 * Contributes nothing of its own: the constructor hands its Function1 catalog composition to
 * ElementCatalogContributorImpl, which supplies all behaviour.
 */
package com.ralnenix.ogkit.ui.catalog.elements.appbar;

import com.ralnenix.ogkit.ui.catalog.ElementCatalogContributorImpl;

import kotlin.jvm.functions.Function1;

public final class TopAppBarCatalogContributor extends ElementCatalogContributorImpl {
    public TopAppBarCatalogContributor(Function1 catalogComposition)  {
        super(catalogComposition);
    }
}
