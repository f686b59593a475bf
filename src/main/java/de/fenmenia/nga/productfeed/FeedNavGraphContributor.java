/*
 * Adds the product feed screen to a navigation graph, with FeedRoute as a composable destination
 * whose content is the shared feed lambda.
 */
package de.fenmenia.nga.productfeed;

import androidx.navigation.NavGraphBuilder;

import androidx.navigation.compose.NavGraphBuilderKt;

import com.ralnenix.ogkit.navigation.NavGraphContributor;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Reflection;

public final class FeedNavGraphContributor implements NavGraphContributor {
    @Override
    public final void createNavGraphEntries(NavGraphBuilder navBuilder) {
        // The route is identified by its Kotlin class, with an empty type map and no deep links,
        // and the five nulls give the destination no transition callbacks of its own.
        NavGraphBuilderKt.composable(navBuilder, Reflection.getOrCreateKotlinClass(FeedRoute.class), MapsKt.emptyMap(), CollectionsKt.emptyList(), null, null, null, null, null, ComposableSingletons$FeedNavGraphContributorKt._lambda$_1608264473);
    }
}
