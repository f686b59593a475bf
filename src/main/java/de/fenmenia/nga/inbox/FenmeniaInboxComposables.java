/*
 * Builds two composable lambdas once, when the class is first loaded, and holds them in the public
 * fields. Each wraps a SharedComposableLambda of kind 8 or 9 in a ComposableLambdaImpl with a
 * fixed key.
 */
package de.fenmenia.nga.inbox;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import de.fenmenia.nga.cart.SharedComposableLambda;

public abstract class FenmeniaInboxComposables {
    public static final ComposableLambdaImpl inboxContent;
    public static final ComposableLambdaImpl inboxSecondaryContent;

    static {
        SharedComposableLambda inboxLambda = new SharedComposableLambda(8);
        inboxContent = new ComposableLambdaImpl(713916492, inboxLambda, false);
        SharedComposableLambda secondaryLambda = new SharedComposableLambda(9);
        inboxSecondaryContent = new ComposableLambdaImpl(-935826443, secondaryLambda, false);
    }
}
