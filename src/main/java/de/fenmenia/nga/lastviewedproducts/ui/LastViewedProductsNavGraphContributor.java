package de.fenmenia.nga.lastviewedproducts.ui;

import androidx.navigation.NavGraphBuilder;

import coil3.compose.AsyncImageKt;

import com.ralnenix.ogkit.navigation.NavGraphContributor;

import kotlin.jvm.internal.Reflection;

public final class LastViewedProductsNavGraphContributor implements NavGraphContributor {

    @Override
    public final void createNavGraphEntries(NavGraphBuilder navGraphBuilder) {
        // Registers a destination keyed by LastViewedProductsRoute and rendered by the shared
        // lastViewedProductsContent body.
        AsyncImageKt.composable(navGraphBuilder, Reflection.factory.getOrCreateKotlinClass(LastViewedProductsRoute.class), LastViewedProductsKt.lastViewedProductsContent);
    }
}
