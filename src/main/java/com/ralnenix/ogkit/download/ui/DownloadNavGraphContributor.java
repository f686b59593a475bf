package com.ralnenix.ogkit.download.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.navigation.NavGraphBuilder;

import coil3.compose.AsyncImageKt;

import com.ralnenix.ogkit.navigation.NavGraphContributor;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Registers the download screen as a composable destination keyed by the DownloadRoute type.
 */
public final class DownloadNavGraphContributor implements NavGraphContributor {
    @Override
    public final void createNavGraphEntries(NavGraphBuilder navGraphBuilder) {
        ComposableLambdaImpl content = DownloadScreenKt._lambda$_188105741;
        KClass clazz = Reflection.factory.getOrCreateKotlinClass(DownloadRoute.class);

        AsyncImageKt.composable(navGraphBuilder, clazz, content);
    }
}
