/*
 * Holds five composable lambdas for the MyFenmenia nav graph in static fields, all filled by the
 * static initialiser. Each wraps a synthetic lambda class from the cart package, built with
 * constructor arguments 11 to 15, in a ComposableLambdaImpl keyed by the number in its field name.
 */
package de.fenmenia.nga.mybonprix;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import de.fenmenia.nga.cart.ComposableSingletons$CartNavGraphContributorKt$$ExternalSyntheticLambda0;

/**
 * Composable lambdas for the MyFenmenia nav graph, each built once when the class initialises and
 * then shared by every caller.
 */
public abstract class ComposableSingletons$MyFenmeniaNavGraphContributorKt {

    public static final ComposableLambdaImpl lambda$1622367762;

    /**
     * A leading underscore before the number stands for a minus sign, so this field holds key
     * -1807278085.
     */
    public static final ComposableLambdaImpl _lambda$_1807278085;

    public static final ComposableLambdaImpl lambda$2053725530;

    public static final ComposableLambdaImpl lambda$1619761849;

    public static final ComposableLambdaImpl lambda$1185798168;

    static {
        ComposableSingletons$CartNavGraphContributorKt$$ExternalSyntheticLambda0 lambda = new ComposableSingletons$CartNavGraphContributorKt$$ExternalSyntheticLambda0(11);
        // The third argument, false, makes each ComposableLambdaImpl untracked, and all five are
        // built the same way.
        lambda$1622367762 = new ComposableLambdaImpl(1622367762, lambda, false);
        _lambda$_1807278085 = new ComposableLambdaImpl(-1807278085, new ComposableSingletons$CartNavGraphContributorKt$$ExternalSyntheticLambda0(12), false);
        lambda$2053725530 = new ComposableLambdaImpl(2053725530, new ComposableSingletons$CartNavGraphContributorKt$$ExternalSyntheticLambda0(13), false);
        lambda$1619761849 = new ComposableLambdaImpl(1619761849, new ComposableSingletons$CartNavGraphContributorKt$$ExternalSyntheticLambda0(14), false);
        lambda$1185798168 = new ComposableLambdaImpl(1185798168, new ComposableSingletons$CartNavGraphContributorKt$$ExternalSyntheticLambda0(15), false);
    }
}
