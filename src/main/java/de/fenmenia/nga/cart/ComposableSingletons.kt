package de.fenmenia.nga.cart

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds the cart route's composable lambda as one shared instance.
 */
object `ComposableSingletons$CartNavGraphContributorKt` {
    /**
     * Exposed as a static field so callers read it directly, without an accessor.
     */
    @JvmField
    val `lambda$2127010484`: ComposableLambda =
        composableLambdaInstance(2127010484, false, cartDestination)
}
