/*
 * Implements by hand, on the coroutine SuspendLambda base, a three-argument suspend function that
 * returns the first FeatureConfiguration, or the second when the first is null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package de.fenmenia.nga.landmark.touch

import com.ralnenix.ogkit.base.configuration.FeatureConfiguration
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function3

internal class FeatureConfigurationFallback(completion: Continuation<Any?>?) :
    SuspendLambda(3, completion), Function3<FeatureConfiguration?, FeatureConfiguration?, Continuation<Any?>, Any?> {

    private var first: FeatureConfiguration? = null
    private var second: FeatureConfiguration? = null

    override fun invoke(
        first: FeatureConfiguration?,
        second: FeatureConfiguration?,
        continuation: Continuation<Any?>
    ): Any? {
        // A fresh instance holds each call's arguments, so this instance's own fields stay
        // untouched.
        val function = FeatureConfigurationFallback(continuation)
        function.first = first
        function.second = second

        return function.invokeSuspend(Result.success(Unit))
    }

    /**
     * Never suspends: (null, b) yields b, and (null, null) yields null.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return first ?: second
    }
}
