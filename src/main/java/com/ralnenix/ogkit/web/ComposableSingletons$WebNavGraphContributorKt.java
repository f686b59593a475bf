/*
 * Holds one shared composable lambda, built once when the class loads, keyed by -1457815775 and
 * wrapping the shared lambda class created with argument 27.
 */
package com.ralnenix.ogkit.web;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.ralnenix.ogkit.ui.catalog.elements.ComposableSingletons$SwitchKt$$ExternalSyntheticLambda0;

public abstract class ComposableSingletons$WebNavGraphContributorKt {
    public static final ComposableLambdaImpl _lambda$_1457815775;

    static {
        _lambda$_1457815775 = new ComposableLambdaImpl(-1457815775, new ComposableSingletons$SwitchKt$$ExternalSyntheticLambda0(27), false);
    }
}
