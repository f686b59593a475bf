package de.fenmenia.nga.videofeed;

import androidx.navigation.NavGraphBuilder;

import coil3.compose.AsyncImageKt;

import com.ralnenix.ogkit.navigation.NavGraphContributor;

import kotlin.jvm.internal.Reflection;

public final class VideoFeedNavGraphContributor implements NavGraphContributor {
   @Override
   public final void createNavGraphEntries(NavGraphBuilder $this$createNavGraphEntries) {
      // Registers the videofeed destination under the VideofeedRoute type, so navigating with a
      // VideofeedRoute instance shows the shared singleton content lambda.
      AsyncImageKt.composable(
         $this$createNavGraphEntries,
         Reflection.factory.getOrCreateKotlinClass(VideofeedRoute.class),
         ComposableSingletons$VideoFeedNavGraphContributorKt.lambda$1447572415
      );
   }
}
