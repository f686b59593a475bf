package com.ralnenix.ogkit.gallery;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.window.DialogProperties;
import androidx.navigation.NavGraphBuilder;

import coil3.compose.AsyncImageKt;

import com.ralnenix.ogkit.navigation.NavGraphContributor;

import java.util.Map;

import kotlin.collections.EmptyMap;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Registers the gallery as a dialog destination keyed by the GalleryRoute type.
 */
public final class GalleryNavGraphContributor implements NavGraphContributor {
    @Override
    public final void createNavGraphEntries(NavGraphBuilder navGraphBuilder) {
        ComposableLambdaImpl content = PagerScopeKt._lambda$_556008830;
        KClass clazz = Reflection.factory.getOrCreateKotlinClass(GalleryRoute.class);
        // An empty type map means the route needs no custom argument types.
        Map typeMap = EmptyMap.INSTANCE;
        // Default dialog properties apply to the gallery dialog.
        DialogProperties properties = new DialogProperties();

        AsyncImageKt.dialog(navGraphBuilder, clazz, typeMap, properties, content);
    }
}
