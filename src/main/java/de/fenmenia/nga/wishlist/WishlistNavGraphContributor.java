/*
 * Registers one navigation destination keyed by the WishlistRoute class. It uses an empty type map
 * and no deep links, leaves the remaining options null, and renders the lambda held in the
 * ComposableSingletons holder.
 */
package de.fenmenia.nga.wishlist;

import androidx.navigation.NavGraphBuilder;

import androidx.navigation.compose.NavGraphBuilderKt;

import com.ralnenix.ogkit.navigation.NavGraphContributor;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Reflection;

public final class WishlistNavGraphContributor implements NavGraphContributor {

    @Override
    public final void createNavGraphEntries(NavGraphBuilder navGraphBuilder) {
        NavGraphBuilderKt.composable(navGraphBuilder, Reflection.getOrCreateKotlinClass(WishlistRoute.class), MapsKt.emptyMap(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) ComposableSingletons$WishlistNavGraphContributorKt.lambda$261764857);
    }

}
