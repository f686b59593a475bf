/*
 * Registers one composable destination for DownloadRoute in a navigation graph and renders it with
 * the download destination content.
 */
package com.ralnenix.ogkit.download.ui;

import androidx.navigation.NavGraphBuilder;
import androidx.navigation.compose.NavGraphBuilderKt;

import com.ralnenix.ogkit.navigation.NavGraphContributor;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class DownloadNavGraphContributor implements NavGraphContributor {
    @Override
    public final void createNavGraphEntries(NavGraphBuilder navGraphBuilder) {
        Function4 content = DownloadScreenKt.getDownloadDestination();
        // The destination is keyed by the route's Kotlin class, so navigating with a DownloadRoute
        // instance resolves to this entry.
        KClass clazz = Reflection.getOrCreateKotlinClass(DownloadRoute.class);

        // No argument types, deep links or transitions of its own: the defaults of composable<T>.
        NavGraphBuilderKt.composable(navGraphBuilder, clazz, MapsKt.emptyMap(), CollectionsKt.emptyList(), null, null, null, null, null, content);
    }
}
