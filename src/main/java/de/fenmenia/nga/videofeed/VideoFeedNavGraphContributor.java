/*
 * Adds one composable destination to the navigation graph, keyed by the Kotlin class of
 * VideofeedRoute, whose content is the lambda held in
 * ComposableSingletons$VideoFeedNavGraphContributorKt.
 */
package de.fenmenia.nga.videofeed;

import androidx.navigation.NavGraphBuilder;

import androidx.navigation.compose.NavGraphBuilderKt;

import com.ralnenix.ogkit.navigation.NavGraphContributor;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Reflection;

public final class VideoFeedNavGraphContributor implements NavGraphContributor {
   @Override
   public final void createNavGraphEntries(NavGraphBuilder $this$createNavGraphEntries) {
      // The empty map and list and the nulls leave the remaining options unset.
      NavGraphBuilderKt.composable(
         $this$createNavGraphEntries,
         Reflection.getOrCreateKotlinClass(VideofeedRoute.class),
         MapsKt.emptyMap(), CollectionsKt.emptyList(), null, null, null, null, null,
         ComposableSingletons$VideoFeedNavGraphContributorKt.lambda$1447572415
      );
   }
}
