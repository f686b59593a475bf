/*
 * Gallery-package catalog contributor that hands its single function argument unchanged to the
 * shared base constructor.
 */
package com.ralnenix.ogkit.gallery.elements;

import com.ralnenix.ogkit.ui.catalog.ElementCatalogContributorImpl;

import kotlin.jvm.functions.Function1;

public final class GalleryElementCatalogContributor extends ElementCatalogContributorImpl {
    public GalleryElementCatalogContributor(Function1 function1) {
        super(function1);
    }
}
