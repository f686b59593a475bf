/*
 * Registers a single composable destination for CartRoute in a navigation graph, with an empty
 * type map and no deep links. The screen content comes from a shared composable singleton lambda,
 * and the five transition arguments are passed as null.
 */
package de.fenmenia.nga.cart;

import androidx.navigation.NavGraphBuilder;

import androidx.navigation.compose.NavGraphBuilderKt;

import com.ralnenix.ogkit.navigation.NavGraphContributor;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Reflection;

public final class CartNavGraphContributor implements NavGraphContributor {
    @Override
    public final void createNavGraphEntries(NavGraphBuilder navGraphBuilder) {
        NavGraphBuilderKt.composable(navGraphBuilder, Reflection.getOrCreateKotlinClass(CartRoute.class), MapsKt.emptyMap(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) ComposableSingletons$CartNavGraphContributorKt.lambda$2127010484);
    }
}
