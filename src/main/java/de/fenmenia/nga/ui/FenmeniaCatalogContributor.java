/*
 * Passes the name id and content function unchanged to ElementCatalogContributorImpl and adds no
 * behaviour of its own.
 */
package de.fenmenia.nga.ui;

import com.ralnenix.ogkit.ui.catalog.ElementCatalogContributorImpl;

import kotlin.jvm.functions.Function1;

public final class FenmeniaCatalogContributor extends ElementCatalogContributorImpl {
    public FenmeniaCatalogContributor(int nameRes, Function1 content) {
        super(nameRes, content);
    }
}
