package de.fenmenia.nga.wishlist;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Holds the cached composable lambda for the wishlist screen.
 */
public abstract class ComposableSingletons$WishlistNavGraphContributorKt {
    /**
     * The number is the composable's key and must match the first constructor argument.
     */
    public static final ComposableLambdaImpl lambda$261764857 = new ComposableLambdaImpl(261764857, false, WishlistNavGraphLambdaKt.getWishlistDestination());

}
