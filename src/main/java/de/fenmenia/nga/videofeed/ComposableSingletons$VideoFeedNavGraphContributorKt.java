package de.fenmenia.nga.videofeed;

import de.fenmenia.nga.videofeed.ui.VideofeedKt;

import kotlin.jvm.functions.Function4;

public abstract class ComposableSingletons$VideoFeedNavGraphContributorKt {
   /**
    * The content of the videofeed destination (branch 29 of the cart graph's merged lambda, in source form). The
    * destination is already a composable lambda instance (the compiler makes it one); wrapping it again breaks its
    * invocation.
    */
   public static final Function4 lambda$1447572415 = VideofeedKt.getVideofeedDestination();
}
