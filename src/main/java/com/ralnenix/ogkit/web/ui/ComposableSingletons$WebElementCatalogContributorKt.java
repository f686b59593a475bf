/*
 * Holds one shared composable lambda, built once when the class loads, keyed by -2016327870 and
 * wrapping the shared lambda class created with argument 28.
 */
package com.ralnenix.ogkit.web.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.ralnenix.ogkit.ui.catalog.elements.ComposableSingletons$SwitchKt$$ExternalSyntheticLambda0;

public abstract class ComposableSingletons$WebElementCatalogContributorKt {
    public static final ComposableLambdaImpl _lambda$_2016327870;

    static {
        _lambda$_2016327870 = new ComposableLambdaImpl(-2016327870, new ComposableSingletons$SwitchKt$$ExternalSyntheticLambda0(28), false);
    }
}
