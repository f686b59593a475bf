package de.fenmenia.nga.videofeed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import de.fenmenia.nga.cart.ComposableSingletons$CartNavGraphContributorKt$$ExternalSyntheticLambda0;

public abstract class ComposableSingletons$VideoFeedNavGraphContributorKt {
   public static final ComposableLambdaImpl lambda$1447572415;

   static {
      // The lambda class is shared and takes an int that selects which body it runs; 29 is the
      // selector used for this graph's content.
      ComposableSingletons$CartNavGraphContributorKt$$ExternalSyntheticLambda0 lambda = new ComposableSingletons$CartNavGraphContributorKt$$ExternalSyntheticLambda0(29);
      // The key passed here must equal the one in the field name so the composable lambda keeps
      // its identity across recompositions.
      lambda$1447572415 = new ComposableLambdaImpl(1447572415, lambda, false);
   }
}
