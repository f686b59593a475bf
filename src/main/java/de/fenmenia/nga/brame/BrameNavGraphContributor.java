package de.fenmenia.nga.brame;

import androidx.navigation.NavGraphBuilder;

import coil3.compose.AsyncImageKt;

import com.ralnenix.ogkit.navigation.NavGraphContributor;

import kotlin.jvm.internal.Reflection;

public final class BrameNavGraphContributor implements NavGraphContributor {
    @Override
    public final void createNavGraphEntries(NavGraphBuilder navGraphBuilder) {
        // Registers a composable destination keyed by the BrameRoute type, so navigation to
        // BrameRoute shows this screen.
        AsyncImageKt.composable(navGraphBuilder, Reflection.factory.getOrCreateKotlinClass(BrameRoute.class), ComposableSingletons$BrameNavGraphContributorKt._lambda$_1986562193);
    }
}
