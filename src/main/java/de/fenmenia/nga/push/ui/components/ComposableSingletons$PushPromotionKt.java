/*
 * Holds four untracked composable lambdas for the push promotion component, created once in the
 * static initialiser. Each wraps UiKoinModuleContributor's synthetic lambda class, built with
 * arguments 9 to 12, and is keyed by the number in its field name. An underscore before that
 * number marks the key as negative, so _lambda$_671095486 holds -671095486.
 */
package de.fenmenia.nga.push.ui.components;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import de.fenmenia.nga.ui.UiKoinModuleContributor$$ExternalSyntheticLambda1;

public abstract class ComposableSingletons$PushPromotionKt {

    public static final ComposableLambdaImpl lambda$1363238855;

    public static final ComposableLambdaImpl _lambda$_1688366818;

    public static final ComposableLambdaImpl _lambda$_671095486;

    public static final ComposableLambdaImpl lambda$133502128;

    static {
        UiKoinModuleContributor$$ExternalSyntheticLambda1 lambda = new UiKoinModuleContributor$$ExternalSyntheticLambda1(9);
        lambda$1363238855 = new ComposableLambdaImpl(1363238855, lambda, false);
        _lambda$_1688366818 = new ComposableLambdaImpl(-1688366818, new UiKoinModuleContributor$$ExternalSyntheticLambda1(10), false);
        _lambda$_671095486 = new ComposableLambdaImpl(-671095486, new UiKoinModuleContributor$$ExternalSyntheticLambda1(11), false);
        lambda$133502128 = new ComposableLambdaImpl(133502128, new UiKoinModuleContributor$$ExternalSyntheticLambda1(12), false);
    }
}
