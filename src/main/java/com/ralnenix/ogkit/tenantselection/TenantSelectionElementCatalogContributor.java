/*
 * Registers a tenant-selection catalog block through the base class's one-argument constructor,
 * which gives it priority 0.
 */
package com.ralnenix.ogkit.tenantselection;

import com.ralnenix.ogkit.ui.catalog.ElementCatalogContributorImpl;

import kotlin.jvm.functions.Function1;

public final class TenantSelectionElementCatalogContributor extends ElementCatalogContributorImpl {

    public TenantSelectionElementCatalogContributor(Function1 function1) {
        super(function1);
    }
}
