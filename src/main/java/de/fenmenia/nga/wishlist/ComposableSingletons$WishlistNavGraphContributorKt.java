package de.fenmenia.nga.wishlist;

import kotlin.jvm.functions.Function4;

/**
 * Holds the cached composable lambda for the wishlist screen.
 */
public abstract class ComposableSingletons$WishlistNavGraphContributorKt {
    /**
     * The destination is already a composable lambda instance (the compiler makes it one); wrapping it again
     * breaks its invocation.
     */
    public static final Function4 lambda$261764857 = WishlistNavGraphLambdaKt.getWishlistDestination();

}
