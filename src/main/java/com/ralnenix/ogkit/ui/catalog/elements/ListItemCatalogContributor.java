/*
 * Forwards its Function1 catalog composition unchanged to ElementCatalogContributorImpl and
 * defines nothing else, so all behaviour is inherited.
 */
package com.ralnenix.ogkit.ui.catalog.elements;

import com.ralnenix.ogkit.ui.catalog.ElementCatalogContributorImpl;

import kotlin.jvm.functions.Function1;

public final class ListItemCatalogContributor extends ElementCatalogContributorImpl {
    public ListItemCatalogContributor(Function1 catalogComposition)  {
        super(catalogComposition);
    }
}
