package com.ralnenix.ogkit.search.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.window.DialogProperties;
import androidx.navigation.NavGraphBuilder;

import coil3.compose.AsyncImageKt;

import com.ralnenix.ogkit.navigation.NavGraphContributor;

import kotlin.collections.EmptyMap;
import kotlin.jvm.internal.Reflection;

public final class SearchUiNavGraphContributor implements NavGraphContributor {

    @Override
    public final void createNavGraphEntries(NavGraphBuilder graphBuilder) {
        final ComposableLambdaImpl content = SearchHintKt.lambda$1013550838;
        final DialogProperties dialogProperties = new DialogProperties();
        // Registers SearchRoute as a dialog destination with default dialog properties and an
        // empty type map, rendering the search hint content.
        AsyncImageKt.dialog(graphBuilder, Reflection.factory.getOrCreateKotlinClass(SearchRoute.class), EmptyMap.INSTANCE, dialogProperties, content);
    }
}
