/*
 * Serves as a three-argument suspend function over two optional feature configurations, storing
 * each pair on a fresh instance and computing the merge at once without suspending.
 */
package de.fenmenia.nga.api

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function3

class FeatureConfigMerger(continuation: Continuation<Any?>?) : SuspendLambda(3, continuation), Function3<FeatureConfiguration?, FeatureConfiguration?, Continuation<Any?>, Any?> {
    private var first: FeatureConfiguration? = null
    private var second: FeatureConfiguration? = null

    override fun invoke(
        first: FeatureConfiguration?,
        second: FeatureConfiguration?,
        continuation: Continuation<Any?>
    ): Any? {
        // A new instance per call keeps one call's pair from overwriting another's.
        val instance = FeatureConfigMerger(continuation)
        instance.first = first
        instance.second = second
        // With both inputs null, the result is null.
        return instance.invokeSuspend(Result.success(Unit))
    }

    // Prefers the first configuration and falls back to the second one when it is missing.
    public override fun invokeSuspend(result: Result<Any?>): Any? =
        this.first ?: this.second
}
