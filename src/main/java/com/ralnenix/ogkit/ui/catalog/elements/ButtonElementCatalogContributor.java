/*
 * Subclass of ElementCatalogContributorImpl that only forwards the Function1 catalog composition
 * it is given to the superclass constructor and adds no behaviour.
 */
package com.ralnenix.ogkit.ui.catalog.elements;

import com.ralnenix.ogkit.ui.catalog.ElementCatalogContributorImpl;

import kotlin.jvm.functions.Function1;

public final class ButtonElementCatalogContributor extends ElementCatalogContributorImpl {
    public ButtonElementCatalogContributor(Function1 catalogComposition)  {
        super(catalogComposition);
    }
}
