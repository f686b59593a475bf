package de.fenmenia.nga.productfeed;

import androidx.navigation.NavGraphBuilder;

import coil3.compose.AsyncImageKt;

import com.ralnenix.ogkit.navigation.NavGraphContributor;

import kotlin.jvm.internal.Reflection;

public final class FeedNavGraphContributor implements NavGraphContributor {
    @Override
    public final void createNavGraphEntries(NavGraphBuilder navBuilder) {
        // Registers one destination keyed by the FeedRoute class, drawn with the shared singleton
        // lambda rather than a new one per call.
        AsyncImageKt.composable(navBuilder, Reflection.factory.getOrCreateKotlinClass(FeedRoute.class), ComposableSingletons$FeedNavGraphContributorKt._lambda$_1608264473);
    }
}
