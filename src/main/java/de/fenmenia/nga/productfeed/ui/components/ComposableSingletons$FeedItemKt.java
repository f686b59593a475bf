/*
 * Keeps one untracked composable lambda for feed items, key -717827696, built once from
 * HelpScreenKt's synthetic lambda class with argument 27.
 */
package de.fenmenia.nga.productfeed.ui.components;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import de.fenmenia.nga.mybonprix.ui.HelpScreenKt$$ExternalSyntheticLambda11;

public abstract class ComposableSingletons$FeedItemKt {

    public static final ComposableLambdaImpl _lambda$_717827696 = new ComposableLambdaImpl(-717827696, new HelpScreenKt$$ExternalSyntheticLambda11(27), false);
}
