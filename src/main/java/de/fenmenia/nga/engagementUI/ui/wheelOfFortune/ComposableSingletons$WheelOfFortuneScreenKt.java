/*
 * Builds two Compose lambda wrappers once, at class load, and keeps them in static fields. Each
 * pairs a key equal to the negated number in its field name with its own instance of the imported
 * HTTP retry config lambda class, made with argument 1 or 2, and a false flag.
 */
package de.fenmenia.nga.engagementUI.ui.wheelOfFortune;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import io.ktor.client.plugins.HttpRequestRetryConfig$$ExternalSyntheticLambda1;

public abstract class ComposableSingletons$WheelOfFortuneScreenKt {
    public static final ComposableLambdaImpl _lambda$_71952524;
    public static final ComposableLambdaImpl _lambda$_322023177;

    static {
        HttpRequestRetryConfig$$ExternalSyntheticLambda1 httpRequestRetryConfig$$ExternalSyntheticLambda1 = new HttpRequestRetryConfig$$ExternalSyntheticLambda1(1);
        _lambda$_71952524 = new ComposableLambdaImpl(-71952524, httpRequestRetryConfig$$ExternalSyntheticLambda1, false);
        HttpRequestRetryConfig$$ExternalSyntheticLambda1 httpRequestRetryConfig$$ExternalSyntheticLambda12 = new HttpRequestRetryConfig$$ExternalSyntheticLambda1(2);
        _lambda$_322023177 = new ComposableLambdaImpl(-322023177, httpRequestRetryConfig$$ExternalSyntheticLambda12, false);
    }
}
