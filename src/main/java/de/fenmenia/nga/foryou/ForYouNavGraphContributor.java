/*
 * Registers the For You screen in a navigation graph. It adds one composable destination, keyed by
 * the Kotlin class of ForYouRoute, whose body is ForYouComposables.forYouContent.
 */
package de.fenmenia.nga.foryou;

import androidx.navigation.NavGraphBuilder;

import androidx.navigation.compose.NavGraphBuilderKt;

import com.ralnenix.ogkit.navigation.NavGraphContributor;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Reflection;

public final class ForYouNavGraphContributor implements NavGraphContributor {

    @Override
    public final void createNavGraphEntries(NavGraphBuilder navGraphBuilder) {
        // The empty map and empty list mean the destination has no custom argument types and no
        // deep links.
        NavGraphBuilderKt.composable(navGraphBuilder, Reflection.getOrCreateKotlinClass(ForYouRoute.class), MapsKt.emptyMap(), CollectionsKt.emptyList(), null, null, null, null, null, ForYouComposables.forYouContent);
    }
}
