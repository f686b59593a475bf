package de.fenmenia.nga.wishlist;

import androidx.navigation.NavGraphBuilder;

import coil3.compose.AsyncImageKt;

import com.ralnenix.ogkit.navigation.NavGraphContributor;

import kotlin.jvm.internal.Reflection;

/**
 * Adds the wishlist destination to the navigation graph.
 */
public final class WishlistNavGraphContributor implements NavGraphContributor {

    @Override
    public final void createNavGraphEntries(NavGraphBuilder navGraphBuilder) {
        // Registers WishlistRoute as a type-safe route whose content is the cached composable.
        AsyncImageKt.composable(navGraphBuilder, Reflection.factory.getOrCreateKotlinClass(WishlistRoute.class), ComposableSingletons$WishlistNavGraphContributorKt.lambda$261764857);
    }

}
