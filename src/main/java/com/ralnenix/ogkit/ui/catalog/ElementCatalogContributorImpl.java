/*
 * Base class for catalog contributors that holds a block and a priority. The one-argument
 * constructor fixes the priority at 0, and the other constructor takes the priority explicitly.
 */
package com.ralnenix.ogkit.ui.catalog;

import kotlin.jvm.functions.Function1;

public abstract class ElementCatalogContributorImpl {

    public final Function1 block;
    public final int priority;

    public ElementCatalogContributorImpl(int priority, Function1 function1) {
        this.block = function1;
        this.priority = priority;
    }

    public ElementCatalogContributorImpl(Function1 block) {
        this.block = block;
        priority = 0;
    }
}
