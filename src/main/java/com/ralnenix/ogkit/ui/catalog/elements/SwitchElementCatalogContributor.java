/*
 * Subclass of ElementCatalogContributorImpl whose only code passes the given Function1 catalog
 * composition straight to the superclass constructor.
 */
package com.ralnenix.ogkit.ui.catalog.elements;

import com.ralnenix.ogkit.ui.catalog.ElementCatalogContributorImpl;

import kotlin.jvm.functions.Function1;

public final class SwitchElementCatalogContributor extends ElementCatalogContributorImpl {
    public SwitchElementCatalogContributor(Function1 catalogComposition)  {
        super(catalogComposition);
    }
}
