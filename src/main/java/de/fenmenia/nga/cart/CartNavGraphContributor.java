package de.fenmenia.nga.cart;

import androidx.navigation.NavGraphBuilder;

import coil3.compose.AsyncImageKt;

import com.ralnenix.ogkit.navigation.NavGraphContributor;

import kotlin.jvm.internal.Reflection;

public final class CartNavGraphContributor implements NavGraphContributor {
    @Override
    public final void createNavGraphEntries(NavGraphBuilder navGraphBuilder) {
        // Registers a composable destination keyed by the CartRoute type, so navigating to
        // CartRoute renders this screen.
        AsyncImageKt.composable(navGraphBuilder, Reflection.factory.getOrCreateKotlinClass(CartRoute.class), ComposableSingletons$CartNavGraphContributorKt.lambda$2127010484);
    }
}
