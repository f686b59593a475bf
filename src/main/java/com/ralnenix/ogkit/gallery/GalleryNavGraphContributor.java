/*
 * Adds GalleryRoute to a navigation graph as a dialog destination and renders it with the gallery
 * destination content.
 */
package com.ralnenix.ogkit.gallery;

import androidx.compose.ui.window.DialogProperties;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.compose.NavGraphBuilderKt;

import com.ralnenix.ogkit.navigation.NavGraphContributor;

import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class GalleryNavGraphContributor implements NavGraphContributor {
    @Override
    public final void createNavGraphEntries(NavGraphBuilder navGraphBuilder) {
        Function3 content = PagerScopeKt.getGalleryDestination();
        KClass clazz = Reflection.getOrCreateKotlinClass(GalleryRoute.class);
        // An empty type map means the route declares no custom NavType for its arguments.
        Map typeMap = MapsKt.emptyMap();
        // Default DialogProperties: the dialog dismisses on back press and on outside click and
        // uses the platform default width.
        DialogProperties properties = new DialogProperties();

        NavGraphBuilderKt.dialog(navGraphBuilder, clazz, typeMap, CollectionsKt.emptyList(), properties, content);
    }
}
