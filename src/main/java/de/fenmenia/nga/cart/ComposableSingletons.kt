package de.fenmenia.nga.cart

import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * Holds the cart route's composable lambda as one shared instance.
 */
object `ComposableSingletons$CartNavGraphContributorKt` {
    /**
     * Exposed as a static field so callers read it directly, without an accessor.
     */
    @JvmField
    val `lambda$2127010484`: ComposableLambdaImpl =
        ComposableLambdaImpl(2127010484, CartNavGraphContributorLambda0(0), false)
}
