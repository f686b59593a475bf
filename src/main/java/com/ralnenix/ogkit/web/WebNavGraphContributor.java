package com.ralnenix.ogkit.web;

import androidx.navigation.NavGraphBuilder;

import coil3.compose.AsyncImageKt;

import com.ralnenix.ogkit.navigation.NavGraphContributor;

import kotlin.jvm.internal.Reflection;

public final class WebNavGraphContributor implements NavGraphContributor {
    @Override
    public final void createNavGraphEntries(NavGraphBuilder navGraphBuilder) {
        // Registers one destination keyed by the WebRoute class. Its content is the shared lambda
        // held in ComposableSingletons$WebNavGraphContributorKt.
        AsyncImageKt.composable(navGraphBuilder, Reflection.factory.getOrCreateKotlinClass(WebRoute.class), ComposableSingletons$WebNavGraphContributorKt._lambda$_1457815775);
    }
}
