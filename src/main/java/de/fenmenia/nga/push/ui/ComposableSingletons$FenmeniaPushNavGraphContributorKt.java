/*
 * Builds two untracked composable lambdas for the push nav graph once, when the class initialises.
 * Each is keyed by the number in its field name, where the leading underscore marks a negative
 * key. Their bodies come from synthetic lambda classes declared in other packages, built with
 * arguments 13 and 17.
 */
package de.fenmenia.nga.push.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import de.fenmenia.nga.cart.ComposableSingletons$CartNavGraphContributorKt$$ExternalSyntheticLambda0;

import io.ktor.client.plugins.HttpRequestRetryConfig$$ExternalSyntheticLambda1;

public abstract class ComposableSingletons$FenmeniaPushNavGraphContributorKt {

    public static final ComposableLambdaImpl _lambda$_2128957898;

    public static final ComposableLambdaImpl _lambda$_722458925;

    static {
        HttpRequestRetryConfig$$ExternalSyntheticLambda1 lambda = new HttpRequestRetryConfig$$ExternalSyntheticLambda1(13);
        _lambda$_2128957898 = new ComposableLambdaImpl(-2128957898, lambda, false);
        _lambda$_722458925 = new ComposableLambdaImpl(-722458925, new ComposableSingletons$CartNavGraphContributorKt$$ExternalSyntheticLambda0(17), false);
    }
}
