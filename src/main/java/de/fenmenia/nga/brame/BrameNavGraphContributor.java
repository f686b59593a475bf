/*
 * Registers a single composable destination for BrameRoute in a navigation graph, with an empty
 * type map and no deep links. The screen content comes from a shared composable singleton lambda,
 * and the five transition arguments are passed as null.
 */
package de.fenmenia.nga.brame;

import androidx.navigation.NavGraphBuilder;

import androidx.navigation.compose.NavGraphBuilderKt;

import com.ralnenix.ogkit.navigation.NavGraphContributor;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Reflection;

public final class BrameNavGraphContributor implements NavGraphContributor {
    @Override
    public final void createNavGraphEntries(NavGraphBuilder navGraphBuilder) {
        NavGraphBuilderKt.composable(navGraphBuilder, Reflection.getOrCreateKotlinClass(BrameRoute.class), MapsKt.emptyMap(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) ComposableSingletonsBrameNavGraphContributorKt.brameDestinationLambda);
    }
}
