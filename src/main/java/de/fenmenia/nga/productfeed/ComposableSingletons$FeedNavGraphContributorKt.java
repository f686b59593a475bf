package de.fenmenia.nga.productfeed;

import de.fenmenia.nga.productfeed.ui.FeedScreenKt;

import kotlin.jvm.functions.Function4;

public abstract class ComposableSingletons$FeedNavGraphContributorKt {

    /**
     * Built once and passed as the screen content for FeedRoute. The destination is already a
     * composable lambda instance (the compiler makes it one); wrapping it again breaks its invocation.
     */
    public static final Function4 _lambda$_1608264473 = FeedScreenKt.getFeedDestination();
}
