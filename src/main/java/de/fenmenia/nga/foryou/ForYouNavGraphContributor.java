package de.fenmenia.nga.foryou;

import androidx.navigation.NavGraphBuilder;

import coil3.compose.AsyncImageKt;

import com.ralnenix.ogkit.navigation.NavGraphContributor;

import kotlin.jvm.internal.Reflection;

public final class ForYouNavGraphContributor implements NavGraphContributor {

    @Override
    public final void createNavGraphEntries(NavGraphBuilder navGraphBuilder) {
        // Registers a destination keyed by the ForYouRoute class and rendered by the shared
        // forYouContent body.
        AsyncImageKt.composable(navGraphBuilder, Reflection.factory.getOrCreateKotlinClass(ForYouRoute.class), ForYouComposables.forYouContent);
    }
}
