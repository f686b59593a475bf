/*
 * Adds the last viewed products screen to a navigation graph as one composable destination. The
 * destination is keyed by the Kotlin class of LastViewedProductsRoute, has no custom argument
 * types and no deep links, and uses LastViewedProductsKt.lastViewedProductsContent as its body.
 */
package de.fenmenia.nga.lastviewedproducts.ui;

import androidx.navigation.NavGraphBuilder;

import androidx.navigation.compose.NavGraphBuilderKt;

import com.ralnenix.ogkit.navigation.NavGraphContributor;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Reflection;

public final class LastViewedProductsNavGraphContributor implements NavGraphContributor {

    @Override
    public final void createNavGraphEntries(NavGraphBuilder navGraphBuilder) {
        // The five nulls leave the optional parameters between the deep links and the content
        // lambda unset.
        NavGraphBuilderKt.composable(navGraphBuilder, Reflection.getOrCreateKotlinClass(LastViewedProductsRoute.class), MapsKt.emptyMap(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) LastViewedProductsKt.lastViewedProductsContent);
    }
}
