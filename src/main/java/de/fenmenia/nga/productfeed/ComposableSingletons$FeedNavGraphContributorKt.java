package de.fenmenia.nga.productfeed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import de.fenmenia.nga.cart.ComposableSingletons$CartNavGraphContributorKt$$ExternalSyntheticLambda0;

public abstract class ComposableSingletons$FeedNavGraphContributorKt {

    /**
     * Built once and passed as the screen content for FeedRoute. Its key -1608264473 matches the
     * field name.
     */
    public static final ComposableLambdaImpl _lambda$_1608264473 = new ComposableLambdaImpl(-1608264473, new ComposableSingletons$CartNavGraphContributorKt$$ExternalSyntheticLambda0(16), false);
}
