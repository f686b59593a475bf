/*
 * Inbox-package catalog contributor; its only behavior is passing the constructor function to the
 * base.
 */
package com.ralnenix.ogkit.inbox.ui;

import com.ralnenix.ogkit.ui.catalog.ElementCatalogContributorImpl;

import kotlin.jvm.functions.Function1;

public final class InboxElementCatalogContributor extends ElementCatalogContributorImpl {
    public InboxElementCatalogContributor(Function1 function1) {
        super(function1);
    }
}
